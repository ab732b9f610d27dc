/*
 * Dagger members injector that fills the eleven @Inject fields of ViewerApplication. It keeps one
 * Provider per field, built through the static create factory. injectMembers asks each provider
 * for a value and assigns it through the matching static inject method. The static setters can
 * also be called alone, letting a component set one field without the others. Fields are assigned
 * directly, so they must stay non-private and this class must share ViewerApplication's package.
 */
package com.soltenor.android.application;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.commons.login.LoginConfiguration;
import com.soltenor.android.logging.CommonsLogger;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.usage.AppActivityTracker;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.resource.EngineHttpService;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewerApplication_MembersInjector implements MembersInjector<ViewerApplication> {
  /**
   * One provider per injected field; get() is called only inside injectMembers, so nothing is
   * resolved at construction.
   */
  private final Provider<AppUsageTracker> appUsageTrackerProvider;

  private final Provider<AnalyticsManager> glassBoxProvider;

  private final Provider<LogSender> loggerProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider;

  private final Provider<EngineHttpService> engineHttpServiceProvider;

  private final Provider<AppActivityTracker> activityTrackerProvider;

  private final Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider;

  /**
   * Its value backs ViewerApplication.getConfiguration, which returns it unchanged.
   */
  private final Provider<LoginConfiguration> loginConfigurationProvider;

  private final Provider<CommonsLogger> commonsLoggerProvider;

  /**
   * Only stores the providers; parameter order matches create, and each distinct generic type
   * turns a swapped argument into a compile error.
   */
  public ViewerApplication_MembersInjector(Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<AnalyticsManager> glassBoxProvider, Provider<LogSender> loggerProvider,
      Provider<UserData> userDataProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider,
      Provider<EngineHttpService> engineHttpServiceProvider,
      Provider<AppActivityTracker> activityTrackerProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider,
      Provider<LoginConfiguration> loginConfigurationProvider,
      Provider<CommonsLogger> commonsLoggerProvider) {
    this.appUsageTrackerProvider = appUsageTrackerProvider;
    this.glassBoxProvider = glassBoxProvider;
    this.loggerProvider = loggerProvider;
    this.userDataProvider = userDataProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.soltenorDownloadPresenterProvider = soltenorDownloadPresenterProvider;
    this.engineHttpServiceProvider = engineHttpServiceProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.onBoardingNotificationPresenterProvider = onBoardingNotificationPresenterProvider;
    this.loginConfigurationProvider = loginConfigurationProvider;
    this.commonsLoggerProvider = commonsLoggerProvider;
  }

  /**
   * Static factory used in place of the constructor; it forwards its arguments in the same order.
   */
  public static MembersInjector<ViewerApplication> create(
      Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<AnalyticsManager> glassBoxProvider, Provider<LogSender> loggerProvider,
      Provider<UserData> userDataProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SoltenorDownloadPresenter> soltenorDownloadPresenterProvider,
      Provider<EngineHttpService> engineHttpServiceProvider,
      Provider<AppActivityTracker> activityTrackerProvider,
      Provider<OnBoardingNotificationPresenter> onBoardingNotificationPresenterProvider,
      Provider<LoginConfiguration> loginConfigurationProvider,
      Provider<CommonsLogger> commonsLoggerProvider) {
    return new ViewerApplication_MembersInjector(appUsageTrackerProvider, glassBoxProvider,
        loggerProvider, userDataProvider, remoteConfigProvider, soltenorDownloadPresenterProvider,
        engineHttpServiceProvider, activityTrackerProvider, onBoardingNotificationPresenterProvider,
        loginConfigurationProvider, commonsLoggerProvider);
  }

  /**
   * Each inject method writes one field directly without checks, so a null value simply leaves
   * that field null.
   */
  public static void injectActivityTracker(ViewerApplication instance,
      AppActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }

  /**
   * appUsageTracker is read in setupAppUsageTracking, both for the app-open record and for the
   * version info.
   */
  public static void injectAppUsageTracker(ViewerApplication instance,
      AppUsageTracker appUsageTracker) {
    instance.appUsageTracker = appUsageTracker;
  }

  /**
   * commonsLogger becomes the CommonsLib log observer at the end of onCreate.
   */
  public static void injectCommonsLogger(ViewerApplication instance,
      CommonsLogger commonsLogger) {
    instance.commonsLogger = commonsLogger;
  }

  /**
   * engineHttpService is protected, which same-package access still reaches.
   */
  public static void injectEngineHttpService(ViewerApplication instance,
      EngineHttpService engineHttpService) {
    instance.engineHttpService = engineHttpService;
  }

  /**
   * glassBox is the field name for the AnalyticsManager, so this setter is named after the field,
   * not the type.
   */
  public static void injectGlassBox(ViewerApplication instance, AnalyticsManager glassBox) {
    instance.glassBox = glassBox;
  }

  /**
   * Likewise named after the field logger, which holds a LogSender.
   */
  public static void injectLogger(ViewerApplication instance, LogSender logger) {
    instance.logger = logger;
  }

  public static void injectLoginConfiguration(ViewerApplication instance,
      LoginConfiguration loginConfiguration) {
    instance.loginConfiguration = loginConfiguration;
  }

  /**
   * onBoardingNotificationPresenter serves three init steps: job creation, version setup and
   * notification scheduling after a config fetch.
   */
  public static void injectOnBoardingNotificationPresenter(ViewerApplication instance,
      OnBoardingNotificationPresenter onBoardingNotificationPresenter) {
    instance.onBoardingNotificationPresenter = onBoardingNotificationPresenter;
  }

  /**
   * ViewerApplication checks soltenorDownloadPresenter for null before registering the offline
   * listener, so a null here only skips that listener.
   */
  public static void injectSoltenorDownloadPresenter(ViewerApplication instance,
      SoltenorDownloadPresenter soltenorDownloadPresenter) {
    instance.soltenorDownloadPresenter = soltenorDownloadPresenter;
  }

  public static void injectRemoteConfig(ViewerApplication instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectUserData(ViewerApplication instance, UserData userData) {
    instance.userData = userData;
  }

  /**
   * Calls get() once per provider on every invocation; whether that yields a shared or new
   * instance depends on the binding's scope.
   */
  @Override
  public void injectMembers(ViewerApplication instance) {
    injectAppUsageTracker(instance, appUsageTrackerProvider.get());
    injectGlassBox(instance, glassBoxProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectSoltenorDownloadPresenter(instance, soltenorDownloadPresenterProvider.get());
    injectEngineHttpService(instance, engineHttpServiceProvider.get());
    injectActivityTracker(instance, activityTrackerProvider.get());
    injectOnBoardingNotificationPresenter(instance, onBoardingNotificationPresenterProvider.get());
    injectLoginConfiguration(instance, loginConfigurationProvider.get());
    // After this last assignment, every field that the init steps in setupComponents read has been
    // set.
    injectCommonsLogger(instance, commonsLoggerProvider.get());
  }
}
