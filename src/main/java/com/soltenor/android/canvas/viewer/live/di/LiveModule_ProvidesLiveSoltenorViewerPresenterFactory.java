/*
 * Dagger factory that exposes the live module's presenter method as a Factory. It holds the module
 * and one Provider per collaborator. Each get() pulls a value from every provider in parameter
 * order and passes them to the static method, which calls the module. The static create and
 * provider methods let callers build the factory, or call the module directly, without an existing
 * instance.
 */
package com.soltenor.android.canvas.viewer.live.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerContract;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.service.net.NetworkInformation;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveModule_ProvidesLiveSoltenorViewerPresenterFactory implements Factory<LiveSoltenorViewerContract.Presenter> {
  /**
   * Supplies the room name and the construction logic; this factory never builds a presenter
   * itself.
   */
  private final LiveModule module;

  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ResourceService> resourceServiceProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LiveSessionFactory> sessionFactoryProvider;

  private final Provider<LogSender> glassBoxLoggerProvider;

  /**
   * Only stores the module and providers; no provider is called until get(), so dependencies are
   * resolved on each request.
   */
  public LiveModule_ProvidesLiveSoltenorViewerPresenterFactory(
      LiveModule module,
      Provider<PresentationService> presentationServiceProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ResourceService> resourceServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LiveSessionFactory> sessionFactoryProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.presentationServiceProvider = presentationServiceProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.eventBusProvider = eventBusProvider;
    this.resourceServiceProvider = resourceServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static LiveModule_ProvidesLiveSoltenorViewerPresenterFactory create(
      LiveModule module,
      Provider<PresentationService> presentationServiceProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ResourceService> resourceServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LiveSessionFactory> sessionFactoryProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    return new LiveModule_ProvidesLiveSoltenorViewerPresenterFactory(module, presentationServiceProvider, networkInformationProvider, eventBusProvider, resourceServiceProvider, navigatorProvider, sessionFactoryProvider, glassBoxLoggerProvider);
  }

  /**
   * Calls the module method with values that are already resolved and passes the result through
   * Preconditions.checkNotNull, so a null presenter fails here instead of reaching the caller.
   */
  public static LiveSoltenorViewerContract.Presenter providesLiveSoltenorViewerPresenter(
      LiveModule module,
      PresentationService presentationService,
      NetworkInformation networkInformation,
      EventBus eventBus,
      ResourceService resourceService,
      Navigator navigator,
      LiveSessionFactory liveSessionFactory,
      LogSender glassBoxLogger) {
    return Preconditions.checkNotNull(module.providesLiveSoltenorViewerPresenter(presentationService, networkInformation, eventBus, resourceService, navigator, liveSessionFactory, glassBoxLogger));
  }

  /**
   * Each call asks every provider for a value and builds a new presenter through the module; this
   * class keeps no cached instance.
   */
  @Override
  public LiveSoltenorViewerContract.Presenter get() {
    return providesLiveSoltenorViewerPresenter(module, presentationServiceProvider.get(), networkInformationProvider.get(), eventBusProvider.get(), resourceServiceProvider.get(), navigatorProvider.get(), sessionFactoryProvider.get(), glassBoxLoggerProvider.get());
  }
}
