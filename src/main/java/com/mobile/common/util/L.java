/*
 * Writes log lines under one fixed tag; String.valueOf turns a null message into "null" before it
 * reaches Log.
 */
package com.mobile.common.util;

import android.util.Log;

/**
 * 日志输出，统一使用一个TAG。
 */
public class L {
	private static final String TAG = "EasyLive";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
