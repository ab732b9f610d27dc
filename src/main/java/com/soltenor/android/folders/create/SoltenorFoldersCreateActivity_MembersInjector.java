/*
 * Fills the activity's presenter field from a Provider. injectMembers fetches a presenter from the
 * provider on each call and assigns it directly. That direct assignment is why the field in the
 * activity cannot be private.
 */
package com.soltenor.android.folders.create;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoltenorFoldersCreateActivity_MembersInjector
    implements MembersInjector<SoltenorFoldersCreateActivity> {
  private final Provider<SoltenorFoldersCreateContract.Presenter> presenterProvider;

  public SoltenorFoldersCreateActivity_MembersInjector(
      Provider<SoltenorFoldersCreateContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same result as calling the constructor.
   */
  public static MembersInjector<SoltenorFoldersCreateActivity> create(
      Provider<SoltenorFoldersCreateContract.Presenter> presenterProvider) {
    return new SoltenorFoldersCreateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SoltenorFoldersCreateActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SoltenorFoldersCreateActivity instance, SoltenorFoldersCreateContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
