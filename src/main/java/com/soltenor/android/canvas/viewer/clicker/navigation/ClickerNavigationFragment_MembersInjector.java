/*
 * Sets the fragment's presenter field from a Provider. injectMembers asks the Provider for a
 * presenter on every call and assigns it. The static injectPresenter does the same assignment for
 * a caller that already holds a presenter.
 */
package com.soltenor.android.canvas.viewer.clicker.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClickerNavigationFragment_MembersInjector implements MembersInjector<ClickerNavigationFragment> {
  private final Provider<ClickerNavigationContract.Presenter> presenterProvider;

  public ClickerNavigationFragment_MembersInjector(
      Provider<ClickerNavigationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClickerNavigationFragment> create(
      Provider<ClickerNavigationContract.Presenter> presenterProvider) {
    return new ClickerNavigationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClickerNavigationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ClickerNavigationFragment instance, ClickerNavigationContract.Presenter presenter) {
    // Writes the package-private field directly, which is why this class shares the fragment's
    // package.
    instance.presenter = presenter;
  }
}
