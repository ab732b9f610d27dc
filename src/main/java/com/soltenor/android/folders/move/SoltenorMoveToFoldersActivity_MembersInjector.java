/*
 * Sets the activity's presenter field from a Provider. Each injectMembers call takes a Presenter
 * from the provider and writes it through injectPresenter, which assigns the package-private field
 * directly. Whether repeated injections share one instance depends on the provider.
 */
package com.soltenor.android.folders.move;

import com.soltenor.android.folders.move.SoltenorMoveToFoldersContract.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoltenorMoveToFoldersActivity_MembersInjector implements MembersInjector<SoltenorMoveToFoldersActivity> {
  private final Provider<Presenter> presenterProvider;

  public SoltenorMoveToFoldersActivity_MembersInjector(
      Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SoltenorMoveToFoldersActivity> create(
      Provider<Presenter> presenterProvider) {
    return new SoltenorMoveToFoldersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SoltenorMoveToFoldersActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SoltenorMoveToFoldersActivity instance, Presenter presenter) {
    instance.presenter = presenter;
  }
}
