/*
 * Supplies the navigation presenter by fetching a Navigator and an EventBus from their providers
 * and handing both to the module's providesNavigationPresenter. create() and the constructor only
 * store the module and providers, and nothing is resolved until get() runs. Each get() repeats the
 * provider calls and the module call. The static helper rejects a null result through
 * checkNotNullFromProvides.
 */
package com.soltenor.android.canvas.di;

import com.soltenor.android.canvas.navigation.NavigationContract;
import com.soltenor.android.canvas.navigation.Navigator;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonViewerModule_ProvidesNavigationPresenterFactory
    implements Factory<NavigationContract.Presenter> {
  private final CommonViewerModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  public CommonViewerModule_ProvidesNavigationPresenterFactory(
      CommonViewerModule module,
      Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NavigationContract.Presenter get() {
    // The Navigator is read before the EventBus, since arguments are evaluated left to right.
    return providesNavigationPresenter(module, navigatorProvider.get(), eventBusProvider.get());
  }

  public static CommonViewerModule_ProvidesNavigationPresenterFactory create(
      CommonViewerModule module,
      Provider<Navigator> navigatorProvider,
      Provider<EventBus> eventBusProvider) {
    return new CommonViewerModule_ProvidesNavigationPresenterFactory(
        module, navigatorProvider, eventBusProvider);
  }

  public static NavigationContract.Presenter providesNavigationPresenter(
      CommonViewerModule instance, Navigator navigator, EventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesNavigationPresenter(navigator, eventBus));
  }
}
