/*
 * Sets the presenter field of a ViewerIdentificationFragment from a provider. injectMembers asks
 * the provider for a presenter on each call, while the static injectPresenter sets the field
 * directly. The fragment's onCreateView binds that presenter right after injecting, so the field
 * must be set first.
 */
package com.soltenor.android.share.link.open;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewerIdentificationFragment_MembersInjector
    implements MembersInjector<ViewerIdentificationFragment> {
  private final Provider<ViewerIdentificationContract.Presenter> presenterProvider;

  public ViewerIdentificationFragment_MembersInjector(
      Provider<ViewerIdentificationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewerIdentificationFragment> create(
      Provider<ViewerIdentificationContract.Presenter> presenterProvider) {
    return new ViewerIdentificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewerIdentificationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ViewerIdentificationFragment instance, ViewerIdentificationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
