/*
 * Builds the share-link list presenter by passing the share-link model, analytics service, user
 * data, network information and logger to SoltenorLinkerModule. The model is the
 * ShareLinkContract.Model that the model factory in this package supplies, and ServiceModule
 * creates the analytics service from the unqualified Retrofit, so one get() can reach back through
 * both of those bindings. The result is null-checked and returned without caching.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the share-link list presenter, the only presenter here that also takes
 * SoltenorAnalyticsService. It keeps six providers and resolves none of them at construction.
 */
public final class SoltenorLinkerModule_ProvidesShareLinkPresenter$app_releaseFactory
    implements Factory<ShareLinkContract.Presenter> {
  private final SoltenorLinkerModule module;

  /**
   * Same type the detail and deactivate presenters take; supplying one scoped provider to all
   * three factories lets those screens work on the same model.
   */
  private final Provider<ShareLinkContract.Model> shareLinkModelProvider;

  /**
   * Declared second, so it is also resolved second in get(), right after the model.
   */
  private final Provider<SoltenorAnalyticsService> analyticsServiceProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  private final Provider<ShareLinkUserLogger> loggerProvider;

  public SoltenorLinkerModule_ProvidesShareLinkPresenter$app_releaseFactory(
      SoltenorLinkerModule module,
      Provider<ShareLinkContract.Model> shareLinkModelProvider,
      Provider<SoltenorAnalyticsService> analyticsServiceProvider,
      Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkInformationProvider,
      Provider<ShareLinkUserLogger> loggerProvider) {
    this.module = module;
    this.shareLinkModelProvider = shareLinkModelProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userDataProvider = userDataProvider;
    this.networkInformationProvider = networkInformationProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShareLinkContract.Presenter get() {
    // Resolves the five providers left to right and builds a new presenter on each call; an
    // exception from one provider leaves the later ones unresolved.
    return providesShareLinkPresenter$app_release(
        module,
        shareLinkModelProvider.get(),
        analyticsServiceProvider.get(),
        userDataProvider.get(),
        networkInformationProvider.get(),
        loggerProvider.get());
  }

  /**
   * Argument order mirrors the constructor and the module method; the analytics slot sits between
   * the model and the user data, unlike in the detail presenter factory.
   */
  public static SoltenorLinkerModule_ProvidesShareLinkPresenter$app_releaseFactory
      create(
          SoltenorLinkerModule module,
          Provider<ShareLinkContract.Model> shareLinkModelProvider,
          Provider<SoltenorAnalyticsService> analyticsServiceProvider,
          Provider<UserData> userDataProvider,
          Provider<NetworkInformation> networkInformationProvider,
          Provider<ShareLinkUserLogger> loggerProvider) {
    return new SoltenorLinkerModule_ProvidesShareLinkPresenter$app_releaseFactory(
        module, shareLinkModelProvider, analyticsServiceProvider, userDataProvider, networkInformationProvider, loggerProvider);
  }

  /**
   * Proxies {@link SoltenorLinkerModule#providesShareLinkPresenter$app_release(ShareLinkContract.Model, SoltenorAnalyticsService, UserData, NetworkInformation, ShareLinkUserLogger)}.
   */
  public static ShareLinkContract.Presenter
      providesShareLinkPresenter$app_release(
          SoltenorLinkerModule instance,
          ShareLinkContract.Model shareLinkModel,
          SoltenorAnalyticsService analyticsService,
          UserData userData,
          NetworkInformation networkInformation,
          ShareLinkUserLogger logger) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesShareLinkPresenter$app_release(
            shareLinkModel, analyticsService, userData, networkInformation, logger));
  }
}
