/*
 * Exposes ImageLoaderModule.provideThumbnailLoader through Dagger's Factory interface. It keeps
 * providers for the image loader and for network information. On each get() it resolves both and
 * passes them to the module, which builds a new ThumbnailLoader.
 */
package com.soltenor.android.viewer.image.di;

import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.image.ThumbnailLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_ProvideThumbnailLoaderFactory implements Factory<ThumbnailLoader> {
  private final ImageLoaderModule module;

  /**
   * Held as a Provider and read only in get(), so constructing this factory does not force an
   * ImageLoader, or the Picasso it needs, to be built.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  public ImageLoaderModule_ProvideThumbnailLoaderFactory(ImageLoaderModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
    this.networkInformationProvider = networkInformationProvider;
  }

  @Override
  public ThumbnailLoader get() {
    return provideThumbnailLoader(module, imageLoaderProvider.get(), networkInformationProvider.get());
  }

  public static ImageLoaderModule_ProvideThumbnailLoaderFactory create(ImageLoaderModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    return new ImageLoaderModule_ProvideThumbnailLoaderFactory(module, imageLoaderProvider, networkInformationProvider);
  }

  public static ThumbnailLoader provideThumbnailLoader(ImageLoaderModule instance,
      ImageLoader imageLoader, NetworkInformation networkInformation) {
    // Static path that bypasses the providers; a null ThumbnailLoader from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideThumbnailLoader(imageLoader, networkInformation));
  }
}
