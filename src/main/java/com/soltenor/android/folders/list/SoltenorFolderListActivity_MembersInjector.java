/*
 * Assigns the activity's presenter field from a provider. injectMembers asks presenterProvider for
 * an instance on each call and passes it to injectPresenter, which writes the field directly; that
 * works only because the field is not private and both classes share a package.
 */
package com.soltenor.android.folders.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoltenorFolderListActivity_MembersInjector implements MembersInjector<SoltenorFolderListActivity> {
  private final Provider<SoltenorFolderListContract.Presenter> presenterProvider;

  public SoltenorFolderListActivity_MembersInjector(Provider<SoltenorFolderListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SoltenorFolderListActivity> create(Provider<SoltenorFolderListContract.Presenter> presenterProvider) {
    return new SoltenorFolderListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SoltenorFolderListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SoltenorFolderListActivity instance, SoltenorFolderListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
