/*
 * Builds the DualCache<ThumbnailColors> by passing a Context and a Moshi to
 * DataModule.providesThumbnailColorsCache. get() fetches the Context first, then the Moshi,
 * matching the module method's parameter order. The static helper throws NullPointerException if
 * the module yields null.
 */
package com.soltenor.android.data.di;

import android.content.Context;

import com.soltenor.android.data.ThumbnailColors;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesThumbnailColorsCacheFactory implements Factory<DualCache<ThumbnailColors>> {
  private final DataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvidesThumbnailColorsCacheFactory(
      DataModule module, 
      Provider<Context> contextProvider, 
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  public static DataModule_ProvidesThumbnailColorsCacheFactory create(DataModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvidesThumbnailColorsCacheFactory(module, contextProvider, moshiProvider);
  }

  public static DualCache<ThumbnailColors> providesThumbnailColorsCache(DataModule instance, Context context, Moshi moshi) {
    return Preconditions.checkNotNull(instance.providesThumbnailColorsCache(context, moshi));
  }

  @Override 
  public DualCache<ThumbnailColors> get() {
    // No result is stored here, so each get() repeats the module call. The thumbnail colors store
    // factory receives whatever this returns through its cacheProvider.
    return providesThumbnailColorsCache(module, contextProvider.get(), moshiProvider.get());
  }
}
