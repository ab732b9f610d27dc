package com.soltenor.android.details.rename;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives SoltenorRenameActivity only its presenter, by assigning the field directly. That field
 * must stay visible within this package.
 */
public final class SoltenorRenameActivity_MembersInjector implements MembersInjector<SoltenorRenameActivity> {
  private final Provider<SoltenorRenameContract.Presenter> presenterProvider;

  public SoltenorRenameActivity_MembersInjector(
      Provider<SoltenorRenameContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SoltenorRenameActivity> create(
      Provider<SoltenorRenameContract.Presenter> presenterProvider) {
    return new SoltenorRenameActivity_MembersInjector(presenterProvider);
  }

  /**
   * Asks the provider on every call, so injecting again can replace the presenter.
   */
  @Override
  public void injectMembers(SoltenorRenameActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SoltenorRenameActivity instance,
      SoltenorRenameContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
