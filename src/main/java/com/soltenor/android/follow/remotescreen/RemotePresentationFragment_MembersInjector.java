/*
 * Fills the fragment's injected fields. injectMembers takes one presenter and one image loader
 * from the held providers and writes them straight into the fragment's package-visible fields. The
 * static inject methods do the same assignment for a single field, and create does the same as the
 * constructor.
 */
package com.soltenor.android.follow.remotescreen;

import com.soltenor.android.viewer.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemotePresentationFragment_MembersInjector implements MembersInjector<RemotePresentationFragment> {
  private final Provider<RemotePresentationContract.Presenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public RemotePresentationFragment_MembersInjector(
      Provider<RemotePresentationContract.Presenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<RemotePresentationFragment> create(
      Provider<RemotePresentationContract.Presenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new RemotePresentationFragment_MembersInjector(presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(RemotePresentationFragment instance) {
    // The providers are queried on each injection, so a fragment injected again, as in each
    // onCreateView, may get new instances.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPresenter(RemotePresentationFragment instance,
      RemotePresentationContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(RemotePresentationFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
