/*
 * Reads screen sizes from the current display metrics, so width and height swap when the device
 * rotates.
 */
package com.mobile.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素），随当前方向变化。
 */
public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 状态栏高度，取不到时为0。
	 */
	public static int getStatusHeight(Context context) {
		// Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
		// found, so the method returns 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
