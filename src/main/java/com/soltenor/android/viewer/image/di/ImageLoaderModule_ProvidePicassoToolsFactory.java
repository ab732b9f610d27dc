/*
 * Exposes ImageLoaderModule.providePicassoTools through Dagger's Factory interface. Each get()
 * reads the memory cache from its provider and wraps it in a new PicassoTools, so the tools work
 * on whatever cache that provider returns.
 */
package com.soltenor.android.viewer.image.di;

import com.soltenor.android.viewer.image.PicassoTools;
import com.squareup.picasso.LruCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_ProvidePicassoToolsFactory implements Factory<PicassoTools> {
  private final ImageLoaderModule module;

  private final Provider<LruCache> cacheProvider;

  public ImageLoaderModule_ProvidePicassoToolsFactory(ImageLoaderModule module,
      Provider<LruCache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PicassoTools get() {
    // The cache provider is queried on every call, not once when the factory is constructed.
    return providePicassoTools(module, cacheProvider.get());
  }

  public static ImageLoaderModule_ProvidePicassoToolsFactory create(ImageLoaderModule module,
      Provider<LruCache> cacheProvider) {
    return new ImageLoaderModule_ProvidePicassoToolsFactory(module, cacheProvider);
  }

  public static PicassoTools providePicassoTools(ImageLoaderModule instance, LruCache lruCache) {
    // A null PicassoTools from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.providePicassoTools(lruCache));
  }
}
