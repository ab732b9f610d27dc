/*
 * Dagger members injector for BleClickerActivity. injectMembers takes one presenter from the
 * provider on each call and stores it in the activity's presenter field through injectPresenter.
 * create builds the injector from a provider, and injectPresenter can also be called directly with
 * a presenter in hand.
 */
package com.soltenor.android.ble;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BleClickerActivity_MembersInjector implements MembersInjector<BleClickerActivity> {
  private final Provider<BleClickerContract.Presenter> presenterProvider;

  public BleClickerActivity_MembersInjector(Provider<BleClickerContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BleClickerActivity> create(
      Provider<BleClickerContract.Presenter> presenterProvider) {
    return new BleClickerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BleClickerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BleClickerActivity instance,
      BleClickerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
