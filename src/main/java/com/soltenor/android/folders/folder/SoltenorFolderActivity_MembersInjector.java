/*
 * Fills SoltenorFolderActivity's four injected fields from providers. Every injectMembers call
 * takes a fresh get() from each provider, so whether instances are shared depends on how each
 * provider is scoped. The static inject methods assign the activity's fields directly, so those
 * fields must stay non-private and in this package.
 */
package com.soltenor.android.folders.folder;

import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoltenorFolderActivity_MembersInjector implements MembersInjector<SoltenorFolderActivity> {
  private final Provider<SoltenorFolderContract.Presenter> presenterProvider;

  private final Provider<ThumbnailLoader> thumbnailLoaderProvider;

  private final Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider;

  private final Provider<UserData> userDataProvider;

  public SoltenorFolderActivity_MembersInjector(
      Provider<SoltenorFolderContract.Presenter> presenterProvider,
      Provider<ThumbnailLoader> thumbnailLoaderProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider,
      Provider<UserData> userDataProvider) {
    this.presenterProvider = presenterProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    this.thumbnailColorsStoreProvider = thumbnailColorsStoreProvider;
    this.userDataProvider = userDataProvider;
  }

  /**
   * Factory used in place of the constructor. It takes the providers in the same order the
   * constructor does.
   */
  public static MembersInjector<SoltenorFolderActivity> create(
      Provider<SoltenorFolderContract.Presenter> presenterProvider,
      Provider<ThumbnailLoader> thumbnailLoaderProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider,
      Provider<UserData> userDataProvider) {
    return new SoltenorFolderActivity_MembersInjector(presenterProvider, thumbnailLoaderProvider, thumbnailColorsStoreProvider, userDataProvider);
  }

  @Override
  public void injectMembers(SoltenorFolderActivity instance) {
    // The presenter is assigned first, but the order has no effect, because no field is read until
    // injectMembers returns.
    injectPresenter(instance, presenterProvider.get());
    injectThumbnailLoader(instance, thumbnailLoaderProvider.get());
    injectThumbnailColorsStore(instance, thumbnailColorsStoreProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectPresenter(SoltenorFolderActivity instance,
      SoltenorFolderContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectThumbnailLoader(SoltenorFolderActivity instance,
      ThumbnailLoader thumbnailLoader) {
    instance.thumbnailLoader = thumbnailLoader;
  }

  public static void injectThumbnailColorsStore(SoltenorFolderActivity instance,
      ThumbnailColorsStore thumbnailColorsStore) {
    instance.thumbnailColorsStore = thumbnailColorsStore;
  }

  public static void injectUserData(SoltenorFolderActivity instance, UserData userData) {
    instance.userData = userData;
  }
}
