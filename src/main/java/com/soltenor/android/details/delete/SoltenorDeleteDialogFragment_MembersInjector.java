/*
 * Injects the single presenter of a SoltenorDeleteDialogFragment. The Provider is stored at
 * construction and queried only inside injectMembers, whose value goes to injectPresenter. That
 * static method is public, so a caller holding a presenter can skip the Provider.
 */
package com.soltenor.android.details.delete;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives SoltenorDeleteDialogFragment only its presenter, by assigning the field directly. That field
 * must stay visible within this package.
 */
public final class SoltenorDeleteDialogFragment_MembersInjector implements MembersInjector<SoltenorDeleteDialogFragment> {
  private final Provider<SoltenorDeleteContract.Presenter> presenterProvider;

  public SoltenorDeleteDialogFragment_MembersInjector(
      Provider<SoltenorDeleteContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SoltenorDeleteDialogFragment> create(
      Provider<SoltenorDeleteContract.Presenter> presenterProvider) {
    return new SoltenorDeleteDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SoltenorDeleteDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SoltenorDeleteDialogFragment instance,
      SoltenorDeleteContract.Presenter presenter) {
    // Direct field write with no null check, so a null from the Provider is stored as is.
    instance.presenter = presenter;
  }
}
