/*
 * Exposes ImageLoaderModule.providePicasso through Dagger's Factory interface. It holds providers
 * for the context, the HTTP client and the memory cache. On each get() it resolves all three at
 * that moment and has the module build a new Picasso from them.
 */
package com.soltenor.android.viewer.image.di;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import okhttp3.Call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Call.Factory> httpClientProvider;

  private final Provider<LruCache> cacheProvider;

  public ImageLoaderModule_ProvidePicassoFactory(
      ImageLoaderModule module,
      Provider<Context> contextProvider,
      Provider<Call.Factory> httpClientProvider,
      Provider<LruCache> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Picasso get() {
    // Dependencies are resolved in parameter order, and httpClientProvider must yield an
    // OkHttpClient, because the module casts it.
    return providePicasso(module, contextProvider.get(), httpClientProvider.get(), cacheProvider.get());
  }

  public static ImageLoaderModule_ProvidePicassoFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<Call.Factory> httpClientProvider,
      Provider<LruCache> cacheProvider) {
    return new ImageLoaderModule_ProvidePicassoFactory(module, contextProvider, httpClientProvider, cacheProvider);
  }

  /**
   * Lets a caller that already holds the three values build Picasso without a factory instance; a
   * null result throws NullPointerException.
   */
  public static Picasso providePicasso(ImageLoaderModule instance, Context context,
      Call.Factory httpClient, LruCache lruCache) {
    return Preconditions.checkNotNull(instance.providePicasso(context, httpClient, lruCache));
  }
}
