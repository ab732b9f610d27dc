/*
 * Fills CanvasLoadingFragment's thumbnailLoader: injectMembers takes a loader from the provider on
 * each call and passes it to injectThumbnailLoader, which writes the fragment's package-visible
 * field directly and overwrites any earlier value.
 */
package com.soltenor.android.canvas.loading;

import com.soltenor.android.viewer.image.ThumbnailLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanvasLoadingFragment_MembersInjector implements MembersInjector<CanvasLoadingFragment> {
  private final Provider<ThumbnailLoader> thumbnailLoaderProvider;

  public CanvasLoadingFragment_MembersInjector(Provider<ThumbnailLoader> thumbnailLoaderProvider) {
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
  }

  public static MembersInjector<CanvasLoadingFragment> create(Provider<ThumbnailLoader> thumbnailLoaderProvider) {
    return new CanvasLoadingFragment_MembersInjector(thumbnailLoaderProvider);
  }

  @Override
  public void injectMembers(CanvasLoadingFragment instance) {
    // Whether repeated calls get the same loader depends on how the provider is bound.
    injectThumbnailLoader(instance, thumbnailLoaderProvider.get());
  }

  public static void injectThumbnailLoader(CanvasLoadingFragment instance,
      ThumbnailLoader thumbnailLoader) {
    instance.thumbnailLoader = thumbnailLoader;
  }
}
