/*
 * Copies five dependencies from their providers into the package-visible fields of
 * CoreOptionsFragment. injectMembers calls get on each provider once, in field order, and passes
 * the value to the matching static setter. A static setter can also be called alone to set a
 * single field. Whether a provider returns a shared or a new instance is up to the provider.
 */
package com.soltenor.android.viewer.fragment.options;

import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Holds only the five providers and no other state, so one instance can inject any number of
 * fragments.
 */
public final class CoreOptionsFragment_MembersInjector implements MembersInjector<CoreOptionsFragment> {
  private final Provider<UserData> userDataProvider;

  private final Provider<NetworkInformation> networkProvider;

  private final Provider<BluetoothCompat> bluetoothCompatProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider;

  public CoreOptionsFragment_MembersInjector(Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkProvider,
      Provider<BluetoothCompat> bluetoothCompatProvider, Provider<EventBus> eventBusProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider) {
    this.userDataProvider = userDataProvider;
    this.networkProvider = networkProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
    this.eventBusProvider = eventBusProvider;
    this.soltenorDownloadPresenterProvider = soltenorDownloadPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<CoreOptionsFragment> create(
      Provider<UserData> userDataProvider, Provider<NetworkInformation> networkProvider,
      Provider<BluetoothCompat> bluetoothCompatProvider, Provider<EventBus> eventBusProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider) {
    return new CoreOptionsFragment_MembersInjector(
        userDataProvider, networkProvider, bluetoothCompatProvider, eventBusProvider, soltenorDownloadPresenterProvider);
  }

  @Override
  public void injectMembers(CoreOptionsFragment instance) {
    // Each call to injectMembers fetches fresh values from every provider, overwriting any earlier
    // ones.
    injectUserData(instance, userDataProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectBluetoothCompat(instance, bluetoothCompatProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSoltenorDownloadPresenter(instance, soltenorDownloadPresenterProvider.get());
  }

  /**
   * The setters write the fields directly, so those fields must stay non-private and in this
   * package.
   */
  public static void injectUserData(CoreOptionsFragment instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectNetwork(CoreOptionsFragment instance, NetworkInformation network) {
    instance.network = network;
  }

  public static void injectBluetoothCompat(CoreOptionsFragment instance,
      BluetoothCompat bluetoothCompat) {
    instance.bluetoothCompat = bluetoothCompat;
  }

  public static void injectEventBus(CoreOptionsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSoltenorDownloadPresenter(CoreOptionsFragment instance,
      SoltenorDownloadPresenter soltenorDownloadPresenter) {
    instance.soltenorDownloadPresenter = soltenorDownloadPresenter;
  }
}
