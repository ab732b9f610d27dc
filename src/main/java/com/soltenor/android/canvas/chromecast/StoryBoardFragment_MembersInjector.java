/*
 * Dagger members injector that fills the navigator and imageLoader fields of a StoryBoardFragment.
 * The constructor or create keeps one Provider per field. injectMembers takes one value from each
 * provider, navigator first, and hands it to the matching static setter, which writes the fragment
 * field directly, so both fields must be visible from this package.
 */
package com.soltenor.android.canvas.chromecast;

import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.viewer.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryBoardFragment_MembersInjector implements MembersInjector<StoryBoardFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public StoryBoardFragment_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.navigatorProvider = navigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<StoryBoardFragment> create(
      Provider<Navigator> navigatorProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new StoryBoardFragment_MembersInjector(navigatorProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(StoryBoardFragment instance) {
    // Nothing is cached here; each injection calls get again, and the provider's own scope decides
    // whether that returns a shared or a new instance.
    injectNavigator(instance, navigatorProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectNavigator(StoryBoardFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectImageLoader(StoryBoardFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
