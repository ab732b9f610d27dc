/*
 * Exposes ImageLoaderModule.provideLruCache through Dagger's Factory interface; each get() calls
 * the module method again, so this class holds no cache instance of its own.
 */
package com.soltenor.android.viewer.image.di;

import com.squareup.picasso.LruCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_ProvideLruCacheFactory implements Factory<LruCache> {
    private final ImageLoaderModule module;

    public ImageLoaderModule_ProvideLruCacheFactory(ImageLoaderModule module) {
        this.module = module;
    }

    @Override
    public LruCache get() {
        return provideLruCache(module);
    }

    public static ImageLoaderModule_ProvideLruCacheFactory create(ImageLoaderModule module) {
        return new ImageLoaderModule_ProvideLruCacheFactory(module);
    }

    public static LruCache provideLruCache(ImageLoaderModule instance) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideLruCache());
    }
}
