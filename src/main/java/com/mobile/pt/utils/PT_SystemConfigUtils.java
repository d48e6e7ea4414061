/*
 * Reads and writes the device list's incognito flag in its own preferences file. It is false until
 * set, and while it is true the device list stops remembering its path.
 */
package com.mobile.pt.utils;

import android.content.Context;

/**
 * PT版本的本地设置：设备列表无痕浏览。
 */
public class PT_SystemConfigUtils {
	private static final String PREFS = "PT_SystemConfig";

	public static boolean getIncognito(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("incognito", false);
	}

	public static void setIncognito(Context context, boolean incognito) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("incognito", incognito).commit();
	}
}
