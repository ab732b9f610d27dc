/*
 * Supplies a Handler straight from the module with no other dependencies; get() and the static
 * providesMainHandler$app_release both end in the module call, guarded against a null result.
 */
package com.soltenor.android.ble.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleClickerModule_ProvidesMainHandler$app_releaseFactory implements Factory<Handler> {
  private final BleClickerModule module;

  public BleClickerModule_ProvidesMainHandler$app_releaseFactory(BleClickerModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return providesMainHandler$app_release(module);
  }

  public static BleClickerModule_ProvidesMainHandler$app_releaseFactory create(BleClickerModule module) {
    return new BleClickerModule_ProvidesMainHandler$app_releaseFactory(module);
  }

  public static Handler providesMainHandler$app_release(BleClickerModule instance) {
    // A null from the module raises NullPointerException here on every get(), since nothing is
    // cached.
    return Preconditions.checkNotNullFromProvides(instance.providesMainHandler$app_release());
  }
}
