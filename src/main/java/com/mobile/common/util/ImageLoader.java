/*
 * Keeps decoded local images in one process-wide LRU cache, keyed by file path and sized by the
 * bytes they use. loadImage checks that the file exists, then checks the cache, then decodes and
 * caches the image, and shows a resource image when none is found.
 */
package com.mobile.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;

/**
 * 本地图片的内存缓存与加载。
 */
public class ImageLoader {
	private static ImageLoader instance;
	private LruCache<String, Bitmap> cache;

	private ImageLoader() {
		// The limit is one eighth of the heap limit, in bytes to match sizeOf; a 256 MB limit
		// allows 32 MB of pixel data.
		int max = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(max) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * 显示本地文件path的图片；文件不存在或无法解码时显示defaultResId。
	 */
	public void loadImage(String path, Context context, int defaultResId, ImageView imageView) {
		Bitmap bitmap = null;
		// Existence is checked before the cache, so a deleted file shows the default image even
		// while its bitmap is still cached. A file replaced at the same path shows the old bitmap
		// until removeBitmap is called.
		if (path != null && new File(path).exists()) {
			bitmap = getBitmapFromMemCache(path);
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeFile(path);
				// decodeFile returns null when decoding fails, and a null bitmap is not cached, so
				// the next call tries to decode again.
				addBitmapToMemoryCache(path, bitmap);
			}
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(defaultResId);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return key == null ? null : cache.get(key);
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}

	public void removeBitmap(String key) {
		if (key != null) {
			cache.remove(key);
		}
	}
}
