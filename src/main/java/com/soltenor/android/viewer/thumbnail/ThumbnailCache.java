/*
 * In-memory LRU store of thumbnails, bounded by total bytes rather than by entry count.
 */
package com.soltenor.android.viewer.thumbnail;

import android.util.LruCache;

public class ThumbnailCache extends LruCache<String, ThumbnailImage> {
    private static final int DEFAULT_LRU_CACHE_SIZE = 1024 * 1024; // fallback value: 1MB memory
    /**
     * One quarter of the maximum heap, capped at int range, or 1MB if maxMemory is not positive.
     */
    private static final int LRU_CACHE_SIZE = Runtime.getRuntime().maxMemory() > 0 ? (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4) : DEFAULT_LRU_CACHE_SIZE;

    public ThumbnailCache() {
        super(LRU_CACHE_SIZE);
    }

    @Override
    protected int sizeOf(String key, ThumbnailImage image) {
        return image.getSize();
    }
}
