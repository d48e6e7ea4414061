/*
 * Converts dp to pixels using the display density and rounds the result: 30 dp at density 2.75
 * gives 82.5, which becomes 83 px.
 */
package com.mobile.common.util;

import android.content.Context;

/**
 * dp与像素的换算。
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return Math.round(dpValue * scale);
	}
}
