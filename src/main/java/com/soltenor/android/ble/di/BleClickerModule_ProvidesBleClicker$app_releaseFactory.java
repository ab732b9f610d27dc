/*
 * Supplies a BleClicker on request: get() draws a Context, a UserData and a Handler from their
 * providers, in that order, and hands them to the module's provides method. The static create and
 * providesBleClicker$app_release let callers build the factory, or run the module step with
 * instances already at hand.
 */
package com.soltenor.android.ble.di;

import android.content.Context;
import android.os.Handler;

import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleClickerModule_ProvidesBleClicker$app_releaseFactory implements Factory<BleClicker> {
  private final BleClickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<Handler> mainHandlerProvider;

  public BleClickerModule_ProvidesBleClicker$app_releaseFactory(BleClickerModule module,
      Provider<Context> contextProvider, Provider<UserData> userDataProvider,
      Provider<Handler> mainHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
    this.mainHandlerProvider = mainHandlerProvider;
  }

  @Override
  public BleClicker get() {
    // Each call asks every provider again and calls the module again; this class keeps no result
    // between calls.
    return providesBleClicker$app_release(module, contextProvider.get(), userDataProvider.get(), mainHandlerProvider.get());
  }

  public static BleClickerModule_ProvidesBleClicker$app_releaseFactory create(BleClickerModule module,
      Provider<Context> contextProvider, Provider<UserData> userDataProvider,
      Provider<Handler> mainHandlerProvider) {
    return new BleClickerModule_ProvidesBleClicker$app_releaseFactory(module, contextProvider, userDataProvider, mainHandlerProvider);
  }

  public static BleClicker providesBleClicker$app_release(BleClickerModule instance, Context context,
      UserData userData, Handler mainHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesBleClicker$app_release(context, userData, mainHandler));
  }
}
