/*
 * A Dagger factory that builds a BluetoothCompat by calling the module's provides method with a
 * Context from the provider. The static create and provides methods let generated components use
 * it without going through get.
 */
package com.soltenor.android.ble.di;

import android.content.Context;

import com.soltenor.android.ble.BluetoothCompat;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleCompatModule_ProvidesBluetoothCompat$app_releaseFactory implements Factory<BluetoothCompat> {
  private final BleCompatModule module;

  private final Provider<Context> contextProvider;

  public BleCompatModule_ProvidesBluetoothCompat$app_releaseFactory(BleCompatModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothCompat get() {
    // Each get asks contextProvider again and calls the module again, so this factory caches no
    // instance.
    return providesBluetoothCompat$app_release(module, contextProvider.get());
  }

  /**
   * Only stores the two arguments. The module is not called until get.
   */
  public static BleCompatModule_ProvidesBluetoothCompat$app_releaseFactory create(BleCompatModule module,
      Provider<Context> contextProvider) {
    return new BleCompatModule_ProvidesBluetoothCompat$app_releaseFactory(module, contextProvider);
  }

  public static BluetoothCompat providesBluetoothCompat$app_release(BleCompatModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesBluetoothCompat$app_release(context));
  }
}
