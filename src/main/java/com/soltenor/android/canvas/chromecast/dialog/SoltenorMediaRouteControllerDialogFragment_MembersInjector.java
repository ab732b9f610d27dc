/*
 * Dagger members injector for SoltenorMediaRouteControllerDialogFragment that sets its single
 * imageLoader field. create or the constructor keeps the provider. injectMembers takes one
 * ImageLoader from it on each call and passes it to injectImageLoader, which assigns the
 * package-visible field directly.
 */
package com.soltenor.android.canvas.chromecast.dialog;

import com.soltenor.android.viewer.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoltenorMediaRouteControllerDialogFragment_MembersInjector implements MembersInjector<SoltenorMediaRouteControllerDialogFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public SoltenorMediaRouteControllerDialogFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<SoltenorMediaRouteControllerDialogFragment> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new SoltenorMediaRouteControllerDialogFragment_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(SoltenorMediaRouteControllerDialogFragment instance) {
    // get runs on every injection, so injecting the same fragment twice can replace its loader.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(
      SoltenorMediaRouteControllerDialogFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
