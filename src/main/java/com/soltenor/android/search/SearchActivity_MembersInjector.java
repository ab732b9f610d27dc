/*
 * Fills six fields of a SearchActivity from providers supplied at construction. Each injectMembers
 * call asks every provider for a value once, in a fixed order. It passes each value to a static
 * setter that assigns the field directly. The static setters can also be called on their own to
 * set a single field. Nothing is cached between calls, so whether activities share an instance
 * depends on the providers.
 */
package com.soltenor.android.search;

import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a SearchActivity. It writes them directly, so these fields must stay
 * visible to this package.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Providers are stored rather than values, so each injection gets whatever the provider returns
   * at that moment.
   */
  private final Provider<SearchContract.Presenter> presenterProvider;

  private final Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider;

  private final Provider<SoltenorStateStorage> soltenorStateStorageProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<ThumbnailLoader> thumbnailLoaderProvider;

  private final Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchContract.Presenter> presenterProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<UserData> userDataProvider, Provider<ThumbnailLoader> thumbnailLoaderProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.thumbnailColorsStoreProvider = thumbnailColorsStoreProvider;
    this.soltenorStateStorageProvider = soltenorStateStorageProvider;
    this.userDataProvider = userDataProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    this.soltenorDownloadPresenterProvider = soltenorDownloadPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<SearchContract.Presenter> presenterProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<UserData> userDataProvider, Provider<ThumbnailLoader> thumbnailLoaderProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider) {
    return new SearchActivity_MembersInjector(presenterProvider, thumbnailColorsStoreProvider, soltenorStateStorageProvider, userDataProvider, thumbnailLoaderProvider, soltenorDownloadPresenterProvider);
  }

  /**
   * Must run before the activity uses any of these fields, which stay unset until then. The calls
   * go in a fixed order from presenter to download presenter. If a provider throws, the fields
   * after it are left unset.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectThumbnailColorsStore(instance, thumbnailColorsStoreProvider.get());
    injectSoltenorStateStorage(instance, soltenorStateStorageProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectThumbnailLoader(instance, thumbnailLoaderProvider.get());
    injectSoltenorDownloadPresenter(instance, soltenorDownloadPresenterProvider.get());
  }

  /**
   * Assigns without any check, so a null presenter simply leaves the field null instead of failing
   * here.
   */
  public static void injectPresenter(SearchActivity instance, SearchContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectThumbnailColorsStore(SearchActivity instance,
      ThumbnailColorsStore thumbnailColorsStore) {
    instance.thumbnailColorsStore = thumbnailColorsStore;
  }

  public static void injectSoltenorStateStorage(SearchActivity instance,
      SoltenorStateStorage soltenorStateStorage) {
    instance.soltenorStateStorage = soltenorStateStorage;
  }

  /**
   * Like the other setters, this overwrites any earlier value, so calling injectMembers again
   * replaces all six fields.
   */
  public static void injectUserData(SearchActivity instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectThumbnailLoader(SearchActivity instance,
      ThumbnailLoader thumbnailLoader) {
    instance.thumbnailLoader = thumbnailLoader;
  }

  public static void injectSoltenorDownloadPresenter(SearchActivity instance,
      SoltenorDownloadPresenter soltenorDownloadPresenter) {
    instance.soltenorDownloadPresenter = soltenorDownloadPresenter;
  }
}
