/*
 * Fills the three injected fields of a SoltenorListView from Dagger providers. A component builds
 * it through create with one provider per dependency. injectMembers asks each provider for an
 * instance and passes it to the matching static method, which assigns the field directly.
 */
package com.soltenor.android.viewer.list.view;

import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It writes straight into SoltenorListView's package-private fields, so
 * those fields cannot become private.
 */
public final class SoltenorListView_MembersInjector implements MembersInjector<SoltenorListView> {
  private final Provider<UserData> userDataProvider;

  private final Provider<ThumbnailLoader> thumbnailLoaderProvider;

  private final Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider;

  public SoltenorListView_MembersInjector(
      Provider<UserData> userDataProvider,
      Provider<ThumbnailLoader> thumbnailLoaderProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider) {
    this.userDataProvider = userDataProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    this.thumbnailColorsStoreProvider = thumbnailColorsStoreProvider;
  }

  public static MembersInjector<SoltenorListView> create(
      Provider<UserData> userDataProvider,
      Provider<ThumbnailLoader> thumbnailLoaderProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider) {
    return new SoltenorListView_MembersInjector(
        userDataProvider, thumbnailLoaderProvider, thumbnailColorsStoreProvider);
  }

  @Override
  public void injectMembers(SoltenorListView instance) {
    // get() is called on every injection, so whether two list views share one UserData depends on
    // how that binding is scoped in the component.
    injectUserData(instance, userDataProvider.get());
    injectThumbnailLoader(instance, thumbnailLoaderProvider.get());
    injectThumbnailColorsStore(instance, thumbnailColorsStoreProvider.get());
  }

  /**
   * Static setters let callers inject a single field without holding an injector instance.
   */
  public static void injectUserData(SoltenorListView instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectThumbnailLoader(
      SoltenorListView instance, ThumbnailLoader thumbnailLoader) {
    instance.thumbnailLoader = thumbnailLoader;
  }

  public static void injectThumbnailColorsStore(
      SoltenorListView instance, ThumbnailColorsStore thumbnailColorsStore) {
    instance.thumbnailColorsStore = thumbnailColorsStore;
  }
}
