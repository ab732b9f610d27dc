/*
 * Supplies a BleFollower: get() takes a Context, a BluetoothCompat, a UserData and a Handler from
 * their providers and passes them with the module to the module's provides method, whose result
 * must not be null. create() and the static providesBleFollower$app_release give the same two
 * steps to callers that hold a factory or plain instances.
 */
package com.soltenor.android.ble.di;

import android.content.Context;
import android.os.Handler;

import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleClickerModule_ProvidesBleFollower$app_releaseFactory implements Factory<BleFollower> {
  private final BleClickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothCompat> bluetoothCompatProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<Handler> mainHandlerProvider;

  /**
   * Stores the providers without calling them, so no dependency is made until get().
   */
  public BleClickerModule_ProvidesBleFollower$app_releaseFactory(BleClickerModule module,
      Provider<Context> contextProvider, Provider<BluetoothCompat> bluetoothCompatProvider,
      Provider<UserData> userDataProvider, Provider<Handler> mainHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
    this.userDataProvider = userDataProvider;
    this.mainHandlerProvider = mainHandlerProvider;
  }

  @Override
  public BleFollower get() {
    // Providers are asked in parameter order on each call, and nothing is kept from one call to
    // the next.
    return providesBleFollower$app_release(module, contextProvider.get(), bluetoothCompatProvider.get(), userDataProvider.get(), mainHandlerProvider.get());
  }

  public static BleClickerModule_ProvidesBleFollower$app_releaseFactory create(BleClickerModule module,
      Provider<Context> contextProvider, Provider<BluetoothCompat> bluetoothCompatProvider,
      Provider<UserData> userDataProvider, Provider<Handler> mainHandlerProvider) {
    return new BleClickerModule_ProvidesBleFollower$app_releaseFactory(module, contextProvider, bluetoothCompatProvider, userDataProvider, mainHandlerProvider);
  }

  public static BleFollower providesBleFollower$app_release(BleClickerModule instance, Context context,
      BluetoothCompat bluetoothCompat, UserData userData, Handler mainHandler) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesBleFollower$app_release(context, bluetoothCompat, userData, mainHandler));
  }
}
