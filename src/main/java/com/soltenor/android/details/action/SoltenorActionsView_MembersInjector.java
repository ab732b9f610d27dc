/*
 * Fills a SoltenorActionsView's presenter and thumbnailColorsStore from two Providers kept since
 * construction. injectMembers gets a value from each Provider in turn and hands it to a static
 * method that only assigns that field. Callers that already hold a value can call those static
 * methods directly.
 */
package com.soltenor.android.details.action;

import com.soltenor.android.data.ThumbnailColorsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives SoltenorActionsView its presenter and thumbnailColorsStore by assigning its fields directly.
 * Both fields must stay visible within this package.
 */
public final class SoltenorActionsView_MembersInjector implements MembersInjector<SoltenorActionsView> {
  private final Provider<SoltenorActionsContract.Presenter> presenterProvider;

  private final Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider;

  public SoltenorActionsView_MembersInjector(
      Provider<SoltenorActionsContract.Presenter> presenterProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider) {
    this.presenterProvider = presenterProvider;
    this.thumbnailColorsStoreProvider = thumbnailColorsStoreProvider;
  }

  public static MembersInjector<SoltenorActionsView> create(
      Provider<SoltenorActionsContract.Presenter> presenterProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider) {
    return new SoltenorActionsView_MembersInjector(presenterProvider, thumbnailColorsStoreProvider);
  }

  /**
   * presenter is set before thumbnailColorsStore, so if thumbnailColorsStoreProvider.get throws,
   * the view is left with a new presenter and its old store.
   */
  @Override
  public void injectMembers(SoltenorActionsView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectThumbnailColorsStore(instance, thumbnailColorsStoreProvider.get());
  }

  public static void injectPresenter(SoltenorActionsView instance,
      SoltenorActionsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectThumbnailColorsStore(SoltenorActionsView instance,
      ThumbnailColorsStore thumbnailColorsStore) {
    // Plain assignment with no null check, so a later call simply overwrites the field.
    instance.thumbnailColorsStore = thumbnailColorsStore;
  }
}
