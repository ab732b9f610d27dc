/*
 * Assembles the actions presenter from user data, Bluetooth support, a download presenter and
 * network information. Four Providers and the module are stored at construction. Each get fetches
 * one value from every Provider in that order and passes them to a static method, which asks the
 * module for the presenter and rejects a null.
 */
package com.soltenor.android.details.di;

import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.details.action.SoltenorActionsContract;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No caching: two get calls make two module calls, and the download presenter passed in each time
 * is whatever soltenorDownloadPresenterProvider yields.
 */
public final class SoltenorDetailsActivityModule_ProvidesSoltenorActionsPresenterFactory implements Factory<SoltenorActionsContract.Presenter> {
  private final SoltenorDetailsActivityModule module;

  private final Provider<UserData> userDataProvider;

  private final Provider<BluetoothCompat> bluetoothCompatProvider;

  private final Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Stores references only; none of the Providers is called here.
   */
  public SoltenorDetailsActivityModule_ProvidesSoltenorActionsPresenterFactory(
      SoltenorDetailsActivityModule module, Provider<UserData> userDataProvider,
      Provider<BluetoothCompat> bluetoothCompatProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    this.module = module;
    this.userDataProvider = userDataProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
    this.soltenorDownloadPresenterProvider = soltenorDownloadPresenterProvider;
    this.networkInformationProvider = networkInformationProvider;
  }

  @Override
  public SoltenorActionsContract.Presenter get() {
    // Arguments are fetched left to right. If bluetoothCompatProvider.get throws, user data has
    // been fetched, but the download presenter and network information are never requested.
    return providesSoltenorActionsPresenter(module, userDataProvider.get(), bluetoothCompatProvider.get(), soltenorDownloadPresenterProvider.get(), networkInformationProvider.get());
  }

  /**
   * Takes the same five arguments, in the same order, as the constructor and does nothing else.
   */
  public static SoltenorDetailsActivityModule_ProvidesSoltenorActionsPresenterFactory create(
      SoltenorDetailsActivityModule module, Provider<UserData> userDataProvider,
      Provider<BluetoothCompat> bluetoothCompatProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    return new SoltenorDetailsActivityModule_ProvidesSoltenorActionsPresenterFactory(module, userDataProvider, bluetoothCompatProvider, soltenorDownloadPresenterProvider, networkInformationProvider);
  }

  /**
   * The parameter named presenter is the SoltenorDownloadPresenter, not the
   * SoltenorActionsContract.Presenter being built. The four types all differ, so swapping arguments
   * fails to compile. The module's result goes through NonNullChecks.checkNotNull.
   */
  public static SoltenorActionsContract.Presenter providesSoltenorActionsPresenter(
      SoltenorDetailsActivityModule instance, UserData userData,
      BluetoothCompat bluetoothCompat, SoltenorDownloadPresenter presenter,
      NetworkInformation networkInformation) {
    // Preconditions.checkNotNull throws NullPointerException when the module returns null;
    // otherwise it returns the same reference unchanged.
    return Preconditions.checkNotNull(instance.providesSoltenorActionsPresenter(userData, bluetoothCompat, presenter, networkInformation));
  }
}
