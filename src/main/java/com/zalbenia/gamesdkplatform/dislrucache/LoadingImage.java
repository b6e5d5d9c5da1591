/*
 * Process-wide LRU memory cache of bitmaps for third-party account avatars, reached through a
 * lazily created singleton. It also carries the current avatar URL.
 */
package com.zalbenia.gamesdkplatform.dislrucache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 第三方帐号头像的内存缓存
 */
public class LoadingImage {

	private static LoadingImage instance;

	// 当前第三方帐号头像的地址
	public String imageUrl;

	private LruCache<String, Bitmap> mMemoryCache;

	private LoadingImage() {
		// The budget is in bytes, one eighth of the maximum heap. A 64 MB heap gives an 8 MB
		// cache.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Entries are weighed by their pixel byte count to match the byte budget. Counting
				// entries instead would let a few large avatars exceed memory.
				return bitmap.getByteCount();
			}
		};
	}

	/**
	 * Synchronized so concurrent first calls cannot create two caches.
	 */
	public static synchronized LoadingImage getInstance() {
		if (instance == null) {
			instance = new LoadingImage();
		}
		return instance;
	}

	public Bitmap getBitmapFromMemoryCache(String key) {
		return mMemoryCache.get(key);
	}
}
