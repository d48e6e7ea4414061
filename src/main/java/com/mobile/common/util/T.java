/*
 * Shows toasts with short, long or custom display times.
 */
package com.mobile.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast提示。
 */
public class T {

	/**
	 * duration goes straight to Toast, so it must be LENGTH_SHORT or LENGTH_LONG, not milliseconds
	 * as in showToast.
	 */
	public static void show(Context context, CharSequence message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	public static void showShort(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showLong(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示duration毫秒后取消。
	 */
	public static void showToast(Context context, CharSequence message, int duration) {
		// The toast is shown as LENGTH_LONG and cancelled after duration ms through a handler on
		// the main looper, so duration can only shorten the display, never make it longer than the
		// long toast.
		final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, duration);
	}
}
