/*
 * Supplies a ClickerViewerContract.Presenter from an EventBus, a Navigator and a
 * PresenterNotesLogger, drawn from their providers in that order on get() and passed with the
 * module to providesClickerViewerPresenter. Unlike the navigation presenter factory, it involves
 * no BleClicker. The constructor and create() only keep references, so nothing is built before
 * get().
 */
package com.soltenor.android.ble.di;

import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerContract;
import com.soltenor.android.presenternotes.logging.PresenterNotesLogger;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleClickerViewerModule_ProvidesClickerViewerPresenterFactory
    implements Factory<ClickerViewerContract.Presenter> {
  private final BleClickerViewerModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PresenterNotesLogger> presenterNotesLoggerProvider;

  public BleClickerViewerModule_ProvidesClickerViewerPresenterFactory(BleClickerViewerModule module,
      Provider<EventBus> eventBusProvider, Provider<Navigator> navigatorProvider,
      Provider<PresenterNotesLogger> presenterNotesLoggerProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterNotesLoggerProvider = presenterNotesLoggerProvider;
  }

  @Override
  public ClickerViewerContract.Presenter get() {
    // No result is cached; each call queries all three providers and the module again.
    return providesClickerViewerPresenter(module, eventBusProvider.get(), navigatorProvider.get(), presenterNotesLoggerProvider.get());
  }

  public static BleClickerViewerModule_ProvidesClickerViewerPresenterFactory create(
      BleClickerViewerModule module, Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PresenterNotesLogger> presenterNotesLoggerProvider) {
    // Parameters follow the constructor order, and the distinct provider types make a swapped pair
    // a compile error.
    return new BleClickerViewerModule_ProvidesClickerViewerPresenterFactory(module, eventBusProvider, navigatorProvider, presenterNotesLoggerProvider);
  }

  public static ClickerViewerContract.Presenter providesClickerViewerPresenter(
      BleClickerViewerModule instance, EventBus eventBus, Navigator navigator,
      PresenterNotesLogger presenterNotesLogger) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesClickerViewerPresenter(eventBus, navigator, presenterNotesLogger));
  }
}
