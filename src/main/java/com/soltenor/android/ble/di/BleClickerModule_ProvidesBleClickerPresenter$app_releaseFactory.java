/*
 * Supplies a BleClickerContract.Presenter by drawing nine dependencies from their providers and
 * passing them, with the module, to the module's provides method. The constructor only stores the
 * module and providers, and nothing is fetched until get() runs. create() is a static route to the
 * same constructor. The static providesBleClickerPresenter$app_release runs the module step with
 * ready instances, and get() also ends in it.
 */
package com.soltenor.android.ble.di;

import android.os.Handler;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.ble.BleClickerContract;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.SoltenorLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleClickerModule_ProvidesBleClickerPresenter$app_releaseFactory
    implements Factory<BleClickerContract.Presenter> {
  private final BleClickerModule module;

  private final Provider<BleClicker> clickerProvider;

  private final Provider<BluetoothCompat> bluetoothCompatProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<SoltenorLoader> soltenorLoaderProvider;

  /**
   * Provider of SoltenorStateStorage, passed on as the soltenorStorageModel argument.
   */
  private final Provider<SoltenorStateStorage> soltenorStorageModelProvider;

  /**
   * Named like a field of the DataBaseProvider type but holds a Provider of it, so get() passes
   * dataBaseProvider.get(), the DataBaseProvider itself.
   */
  private final Provider<DataBaseProvider> dataBaseProvider;

  private final Provider<Handler> mainHandlerProvider;

  /**
   * Provider of LogSender, passed on as the glassBoxLogger argument.
   */
  private final Provider<LogSender> glassBoxLoggerProvider;

  /**
   * No provider is called here, so building the factory builds no dependency; a provider that
   * fails only fails when get() runs.
   */
  public BleClickerModule_ProvidesBleClickerPresenter$app_releaseFactory(BleClickerModule module,
      Provider<BleClicker> clickerProvider, Provider<BluetoothCompat> bluetoothCompatProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<SoltenorLoader> soltenorLoaderProvider,
      Provider<SoltenorStateStorage> soltenorStorageModelProvider,
      Provider<DataBaseProvider> dataBaseProvider, Provider<Handler> mainHandlerProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.clickerProvider = clickerProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.presentationServiceProvider = presentationServiceProvider;
    this.soltenorLoaderProvider = soltenorLoaderProvider;
    this.soltenorStorageModelProvider = soltenorStorageModelProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public BleClickerContract.Presenter get() {
    // The providers are queried in argument order, from the clicker to the log sender, on every
    // call. No result is cached, so repeated calls repeat all nine lookups and the module call.
    return providesBleClickerPresenter$app_release(module, clickerProvider.get(),
        bluetoothCompatProvider.get(), networkInformationProvider.get(),
        presentationServiceProvider.get(), soltenorLoaderProvider.get(),
        soltenorStorageModelProvider.get(), dataBaseProvider.get(), mainHandlerProvider.get(),
        glassBoxLoggerProvider.get());
  }

  /**
   * Takes the same ten arguments in the same order as the constructor; every argument has a
   * distinct type, so a mixed-up order fails to compile rather than wiring the wrong dependency.
   */
  public static BleClickerModule_ProvidesBleClickerPresenter$app_releaseFactory create(
      BleClickerModule module, Provider<BleClicker> clickerProvider,
      Provider<BluetoothCompat> bluetoothCompatProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<PresentationService> presentationServiceProvider,
      Provider<SoltenorLoader> soltenorLoaderProvider,
      Provider<SoltenorStateStorage> soltenorStorageModelProvider,
      Provider<DataBaseProvider> dataBaseProvider, Provider<Handler> mainHandlerProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    return new BleClickerModule_ProvidesBleClickerPresenter$app_releaseFactory(module,
        clickerProvider, bluetoothCompatProvider, networkInformationProvider,
        presentationServiceProvider, soltenorLoaderProvider, soltenorStorageModelProvider,
        dataBaseProvider, mainHandlerProvider, glassBoxLoggerProvider);
  }

  public static BleClickerContract.Presenter providesBleClickerPresenter$app_release(
      BleClickerModule instance, BleClicker clicker, BluetoothCompat bluetoothCompat,
      NetworkInformation networkInformation, PresentationService presentationService,
      SoltenorLoader soltenorLoader, SoltenorStateStorage soltenorStorageModel,
      DataBaseProvider dataBaseProvider, Handler mainHandler, LogSender glassBoxLogger) {
    // The module's result passes through checkNotNullFromProvides, which throws
    // NullPointerException on null, so a presenter from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesBleClickerPresenter$app_release(
        clicker, bluetoothCompat, networkInformation, presentationService, soltenorLoader,
        soltenorStorageModel, dataBaseProvider, mainHandler, glassBoxLogger));
  }
}
