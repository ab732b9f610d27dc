/*
 * Exposes ImageLoaderModule.providesImageLoader through Dagger's Factory interface. Each get()
 * takes a Picasso from its provider and wraps it in a new ImageLoader, so the loader draws through
 * whichever Picasso that provider yields.
 */
package com.soltenor.android.viewer.image.di;

import com.soltenor.android.viewer.image.ImageLoader;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_ProvidesImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageLoaderModule module;

  private final Provider<Picasso> picassoProvider;

  public ImageLoaderModule_ProvidesImageLoaderFactory(ImageLoaderModule module,
      Provider<Picasso> picassoProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ImageLoader get() {
    // Picasso is fetched at call time, not when the factory is created.
    return providesImageLoader(module, picassoProvider.get());
  }

  public static ImageLoaderModule_ProvidesImageLoaderFactory create(ImageLoaderModule module,
      Provider<Picasso> picassoProvider) {
    return new ImageLoaderModule_ProvidesImageLoaderFactory(module, picassoProvider);
  }

  public static ImageLoader providesImageLoader(ImageLoaderModule instance, Picasso picasso) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.providesImageLoader(picasso));
  }
}
