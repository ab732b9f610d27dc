/*
 * Injects the one presenter a SoltenorCopyDialogFragment needs. injectMembers calls
 * presenterProvider.get each time it runs and stores the result through injectPresenter, which
 * other code can also call with a presenter it already has.
 */
package com.soltenor.android.details.copy;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives SoltenorCopyDialogFragment only its presenter, by assigning the field directly. That field
 * must stay visible within this package.
 */
public final class SoltenorCopyDialogFragment_MembersInjector implements MembersInjector<SoltenorCopyDialogFragment> {
  private final Provider<SoltenorCopyContract.Presenter> presenterProvider;

  public SoltenorCopyDialogFragment_MembersInjector(
      Provider<SoltenorCopyContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SoltenorCopyDialogFragment> create(
      Provider<SoltenorCopyContract.Presenter> presenterProvider) {
    return new SoltenorCopyDialogFragment_MembersInjector(presenterProvider);
  }

  /**
   * Each call fetches a presenter again, so injecting twice may replace it with a different
   * instance, depending on how the Provider is bound.
   */
  @Override
  public void injectMembers(SoltenorCopyDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SoltenorCopyDialogFragment instance,
      SoltenorCopyContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
