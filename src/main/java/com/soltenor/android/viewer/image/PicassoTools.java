/*
 * Wraps an optional Picasso memory cache so callers can empty it; with a null cache, clearing does
 * nothing.
 */
package com.soltenor.android.viewer.image;

import androidx.annotation.Nullable;

import com.squareup.picasso.Cache;

public class PicassoTools {
	private final Cache picassoMemoryCache;

	public PicassoTools(@Nullable Cache cache) {
		picassoMemoryCache = cache;
	}

	public void clearMemoryCache() {
		if (picassoMemoryCache != null) {
			picassoMemoryCache.clear();
		}
	}
}
