/*
 * Stores per-screen guide flags in the private preference file "guide"; a class name with no entry
 * reads as false, and a flag only ever changes to true.
 */
package com.mobile.common.base;

import android.content.Context;

/**
 * 记录各界面的引导图是否已看过，键为界面的类名。
 */
public class MyPreferences {
	private static final String PREFS = "guide";

	public static boolean activityIsGuided(Context context, String className) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(className, false);
	}

	public static void setIsGuided(Context context, String className) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(className, true).commit();
	}
}
