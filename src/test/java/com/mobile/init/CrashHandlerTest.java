/*
 * Checks that the crash handler installed by init writes an uncaught exception's text to a file
 * under the crash-message folder and then passes the same exception to the handler that was the
 * default before init. A recording lambda is set as that earlier handler, so the one-element array
 * captures what is handed on. The finally block restores the JVM-wide default for later tests.
 */
package com.mobile.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.common.macro.AppMacro;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void anUncaughtExceptionIsWrittenThenHandedOn() throws Exception {
		final Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		try {
			// the app's start installs the handler in front of the one before it
			CrashHandler.getInstance().init(null);
			RuntimeException crash = new IllegalStateException("boom");
			// After init the current default is the crash handler, not the lambda, so this call
			// goes through it first.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertEquals(crash, handedOn[0]);
			boolean written = false;
			// Any file in the folder whose text holds the exception's class name and message
			// satisfies the check.
			for (File log : new File(AppMacro.CRASH_MESSAGE_PATH).listFiles(File::isFile)) {
				written |= new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("IllegalStateException: boom");
			}
			assertTrue(written);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(installed);
		}
	}
}
