/*
 * Wraps ShareLinkRouterModule.providesViewerIdentificationPresenter as a Factory. Only the module
 * and the analytics-service provider are stored, and nothing is resolved until get() runs.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.share.link.open.ViewerIdentificationContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ViewerIdentificationContract.Presenter from SoltenorAnalyticsService alone. The device id
 * is read inside the module, not injected, so each get() builds a new presenter and reads the id
 * again.
 */
public final class ShareLinkRouterModule_ProvidesViewerIdentificationPresenterFactory implements Factory<ViewerIdentificationContract.Presenter> {
  private final ShareLinkRouterModule module;

  /**
   * This is the only injected dependency, and it is read once per get().
   */
  private final Provider<SoltenorAnalyticsService> serviceProvider;

  public ShareLinkRouterModule_ProvidesViewerIdentificationPresenterFactory(
      ShareLinkRouterModule module, Provider<SoltenorAnalyticsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ViewerIdentificationContract.Presenter get() {
    // The analytics service is resolved as an argument before the module method runs and reads the
    // device id.
    return providesViewerIdentificationPresenter(module, serviceProvider.get());
  }

  public static ShareLinkRouterModule_ProvidesViewerIdentificationPresenterFactory create(
      ShareLinkRouterModule module, Provider<SoltenorAnalyticsService> serviceProvider) {
    return new ShareLinkRouterModule_ProvidesViewerIdentificationPresenterFactory(module, serviceProvider);
  }

  public static ViewerIdentificationContract.Presenter providesViewerIdentificationPresenter(
      ShareLinkRouterModule instance, SoltenorAnalyticsService soltenorAnalyticsService) {
    // The static form lets wiring code pass an analytics service it already holds.
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesViewerIdentificationPresenter(soltenorAnalyticsService));
  }
}
