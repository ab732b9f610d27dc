/*
 * Assembles a ThumbnailColorsStore from the ThumbnailColors DualCache and a ThumbnailLoader by
 * calling DataModule.providesThumbnailColorsStore, rejecting a null result. The cache input has
 * the type that DataModule_ProvidesThumbnailColorsCacheFactory yields, so the two factories can be
 * chained through cacheProvider.
 */
package com.soltenor.android.data.di;

import com.soltenor.android.data.ThumbnailColors;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesThumbnailColorsStoreFactory implements Factory<ThumbnailColorsStore> {
  private final DataModule module;
  /**
   * Typed DualCache<ThumbnailColors>, matching the output of the thumbnail colors cache factory.
   */
  private final Provider<DualCache<ThumbnailColors>> cacheProvider;
  private final Provider<ThumbnailLoader> thumbnailLoaderProvider;

  public DataModule_ProvidesThumbnailColorsStoreFactory(
      DataModule module, 
      Provider<DualCache<ThumbnailColors>> cacheProvider, 
      Provider<ThumbnailLoader> thumbnailLoaderProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
  }

  /**
   * Stores both providers without calling them, so building the store waits until get().
   */
  public static DataModule_ProvidesThumbnailColorsStoreFactory create(DataModule module, Provider<DualCache<ThumbnailColors>> cacheProvider, Provider<ThumbnailLoader> thumbnailLoaderProvider) {
    return new DataModule_ProvidesThumbnailColorsStoreFactory(module, cacheProvider, thumbnailLoaderProvider);
  }

  public static ThumbnailColorsStore providesThumbnailColorsStore(DataModule instance, DualCache<ThumbnailColors> cache, ThumbnailLoader thumbnailLoader) {
    return Preconditions.checkNotNull(instance.providesThumbnailColorsStore(cache, thumbnailLoader));
  }

  @Override 
  public ThumbnailColorsStore get() {
    // Resolves the cache before the loader. If either provider throws, the store is not built.
    return providesThumbnailColorsStore(module, cacheProvider.get(), thumbnailLoaderProvider.get());
  }
}
