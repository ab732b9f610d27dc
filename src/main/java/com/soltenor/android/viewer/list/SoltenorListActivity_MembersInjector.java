/*
 * Writes eight dependencies into a SoltenorListActivity. It keeps one provider per field, and
 * injectMembers pulls a value from each provider and assigns it through the matching static inject
 * method, in a fixed order that starts with applicationServices and ends with networkInformation.
 * Nothing is cached between calls, so each injectMembers call asks every provider again and
 * overwrites all eight fields.
 */
package com.soltenor.android.viewer.list;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a SoltenorListActivity. It writes them directly, so these fields must
 * stay visible to this package. Renaming one means renaming its inject method too.
 */
public final class SoltenorListActivity_MembersInjector implements MembersInjector<SoltenorListActivity> {
  /**
   * Each provider is read only inside injectMembers, never at construction.
   */
  private final Provider<ApplicationServices> applicationServicesProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<AppUsageTracker> appUsageTrackerProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<LogSender> glassBoxLoggerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<NetworkInformation> networkInformationProvider;

  /**
   * Every parameter has a distinct Provider type, so swapping two arguments fails to compile
   * instead of filling the wrong field.
   */
  public SoltenorListActivity_MembersInjector(
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<UserData> userDataProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    this.applicationServicesProvider = applicationServicesProvider;
    this.userDataProvider = userDataProvider;
    this.appUsageTrackerProvider = appUsageTrackerProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.loginModelProvider = loginModelProvider;
    this.networkInformationProvider = networkInformationProvider;
  }

  /**
   * Returns the interface type, so callers depend only on injectMembers; it simply forwards its
   * arguments, in the same order, to the constructor.
   */
  public static MembersInjector<SoltenorListActivity> create(
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<UserData> userDataProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<NetworkInformation> networkInformationProvider) {
    return new SoltenorListActivity_MembersInjector(applicationServicesProvider, userDataProvider, appUsageTrackerProvider, tutorialManagerProvider, glassBoxLoggerProvider, remoteConfigProvider, loginModelProvider, networkInformationProvider);
  }

  /**
   * Each static setter lets a caller place one value without building an injector or providers; it
   * writes the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectAppUsageTracker(SoltenorListActivity instance,
      AppUsageTracker appUsageTracker) {
    instance.appUsageTracker = appUsageTracker;
  }

  public static void injectApplicationServices(SoltenorListActivity instance,
      ApplicationServices applicationServices) {
    instance.applicationServices = applicationServices;
  }

  public static void injectGlassBoxLogger(SoltenorListActivity instance, LogSender glassBoxLogger) {
    instance.glassBoxLogger = glassBoxLogger;
  }

  public static void injectLoginModel(SoltenorListActivity instance, LoginModel loginModel) {
    instance.loginModel = loginModel;
  }

  public static void injectNetworkInformation(SoltenorListActivity instance,
      NetworkInformation networkInformation) {
    instance.networkInformation = networkInformation;
  }

  public static void injectRemoteConfig(SoltenorListActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTutorialManager(SoltenorListActivity instance,
      TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  public static void injectUserData(SoltenorListActivity instance, UserData userData) {
    instance.userData = userData;
  }

  /**
   * Expects a non-null instance; a null one throws NullPointerException on the first field write,
   * after applicationServicesProvider has already been queried.
   */
  @Override
  public void injectMembers(SoltenorListActivity instance) {
    // If any provider's get() throws, the fields after it stay as they were, while the ones before
    // it keep their new values.
    injectApplicationServices(instance, applicationServicesProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectAppUsageTracker(instance, appUsageTrackerProvider.get());
    injectTutorialManager(instance, tutorialManagerProvider.get());
    injectGlassBoxLogger(instance, glassBoxLoggerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectLoginModel(instance, loginModelProvider.get());
    injectNetworkInformation(instance, networkInformationProvider.get());
  }
}
