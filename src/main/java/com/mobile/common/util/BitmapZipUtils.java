/*
 * Decodes a drawable resource at a power-of-two reduced size that still covers the screen in both
 * dimensions.
 */
package com.mobile.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按屏幕大小缩小解码图片资源，节省内存。
 */
public class BitmapZipUtils {

	public static Bitmap zip(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		int width = ScreenUtils.getScreenWidth(context);
		int height = ScreenUtils.getScreenHeight(context);
		int sample = 1;
		// The sample doubles only while half the current size still covers both screen sides.
		// Example: a 4000x3000 image on a 1080x1920 screen gives 3000/2 = 1500, which is below
		// 1920, so the sample stays 1. A zero screen size or a failed bounds decode skips the
		// loop.
		while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
				&& options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}
}
