/*
 * Records every uncaught exception in its own log file and then passes it on. init installs the
 * singleton as the default handler and keeps the previous one, and uncaughtException writes the
 * thread name and stack trace before calling that saved handler.
 */
package com.mobile.init;

import android.content.Context;

import com.mobile.common.macro.AppMacro;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的堆栈写到AppMacro.CRASH_MESSAGE_PATH下，再交给原来的处理者。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		// Skipping a repeated init keeps defaultHandler from pointing at this object, which would
		// make uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String name = "crash-" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + ".log";
		try {
			new File(AppMacro.CRASH_MESSAGE_PATH).mkdirs();
			// The name is appended with no separator, so the file lands inside the directory only
			// if CRASH_MESSAGE_PATH ends with one.
			PrintWriter writer = new PrintWriter(new FileWriter(AppMacro.CRASH_MESSAGE_PATH + name));
			writer.println(thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
