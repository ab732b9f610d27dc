/*
 * Supplies a ClickerNavigationContract.Presenter from a BleClicker, a Navigator, a greenrobot
 * EventBus and a LogSender. Each is drawn from its provider when get() runs and passed with the
 * module to providesBleNavigationPresenter. The constructor and create() only store the providers,
 * and the static provides method lets callers skip them when the instances are already at hand.
 */
package com.soltenor.android.ble.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationContract;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleClickerViewerModule_ProvidesBleNavigationPresenterFactory
    implements Factory<ClickerNavigationContract.Presenter> {
  private final BleClickerViewerModule module;

  private final Provider<BleClicker> bleClickerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LogSender> glassBoxLoggerProvider;

  public BleClickerViewerModule_ProvidesBleNavigationPresenterFactory(BleClickerViewerModule module,
      Provider<BleClicker> bleClickerProvider, Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider, Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.bleClickerProvider = bleClickerProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public ClickerNavigationContract.Presenter get() {
    // Every call repeats the four provider lookups in this order and the module call; this class
    // holds no presenter between calls.
    return providesBleNavigationPresenter(module, bleClickerProvider.get(), navigatorProvider.get(), eventBusProvider.get(), glassBoxLoggerProvider.get());
  }

  public static BleClickerViewerModule_ProvidesBleNavigationPresenterFactory create(
      BleClickerViewerModule module, Provider<BleClicker> bleClickerProvider,
      Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    // Same argument order as the constructor; as all four provider types differ, a swapped pair
    // does not compile.
    return new BleClickerViewerModule_ProvidesBleNavigationPresenterFactory(module, bleClickerProvider, navigatorProvider, eventBusProvider, glassBoxLoggerProvider);
  }

  public static ClickerNavigationContract.Presenter providesBleNavigationPresenter(
      BleClickerViewerModule instance, BleClicker bleClicker, Navigator navigator,
      EventBus eventBus, LogSender glassBoxLogger) {
    // Throws NullPointerException when the module returns null, so callers never receive a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesBleNavigationPresenter(bleClicker, navigator, eventBus, glassBoxLogger));
  }
}
