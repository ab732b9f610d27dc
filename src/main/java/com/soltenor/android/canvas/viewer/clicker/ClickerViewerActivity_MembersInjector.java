/*
 * Sets each injected field of ClickerViewerActivity from its provider in a single injectMembers
 * call. Each provider's get() runs once per injection, so whether instances are shared depends on
 * the scopes of the providers. The static inject methods at the end write the protected fields
 * directly, which works because they are in the same package as the activity.
 */
package com.soltenor.android.canvas.viewer.clicker;

import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Dagger members injector for ClickerViewerActivity. Base-class fields are set through
 * BaseSoltenorViewerActivity_MembersInjector first, then this class's own fields.
 */
public final class ClickerViewerActivity_MembersInjector implements MembersInjector<ClickerViewerActivity> {
  /**
   * One provider per injected field: the first six feed the base class and the last three feed
   * this activity.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewerNavigationLogger> navigationLoggerProvider;

  private final Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider;

  private final Provider<AppShortcutsProvider> appShortcutsProvider;

  private final Provider<AppUsageTracker> appUsageTrackerProvider;

  private final Provider<LoginModel> loginModelProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<ClickerViewerContract.Presenter> presenterProvider;

  /**
   * Only stores the providers; no provider is called until injectMembers runs.
   */
  public ClickerViewerActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Navigator> navigatorProvider, Provider<ViewerNavigationLogger> navigationLoggerProvider, Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider, Provider<AppShortcutsProvider> appShortcutsProvider, Provider<AppUsageTracker> appUsageTrackerProvider, Provider<LoginModel> loginModelProvider, Provider<UserData> userDataProvider, Provider<ClickerViewerContract.Presenter> presenterProvider) {  
    this.eventBusProvider = eventBusProvider;  
    this.navigatorProvider = navigatorProvider;  
    this.navigationLoggerProvider = navigationLoggerProvider;  
    this.soltenorAnalyticsServiceProvider = soltenorAnalyticsServiceProvider;  
    this.appShortcutsProvider = appShortcutsProvider;  
    this.appUsageTrackerProvider = appUsageTrackerProvider;  
    this.loginModelProvider = loginModelProvider;  
    this.userDataProvider = userDataProvider;  
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that takes its parameters in the same order as the constructor and passes them
   * through.
   */
  public static MembersInjector<ClickerViewerActivity> create(Provider<EventBus> eventBusProvider, Provider<Navigator> navigatorProvider, Provider<ViewerNavigationLogger> navigationLoggerProvider, Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider, Provider<AppShortcutsProvider> appShortcutsProvider, Provider<AppUsageTracker> appUsageTrackerProvider, Provider<LoginModel> loginModelProvider, Provider<UserData> userDataProvider, Provider<ClickerViewerContract.Presenter> presenterProvider) {  
      return new ClickerViewerActivity_MembersInjector(eventBusProvider, navigatorProvider, navigationLoggerProvider, soltenorAnalyticsServiceProvider, appShortcutsProvider, appUsageTrackerProvider, loginModelProvider, userDataProvider, presenterProvider);
  }

  /**
   * Runs when onCreate calls the component's inject(this). The presenter set here is the instance
   * that onCreate then passes to bindPresenter.
   */
  @Override
  public void injectMembers(ClickerViewerActivity instance) {
    BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance, navigationLoggerProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance, soltenorAnalyticsServiceProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance, appShortcutsProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, appUsageTrackerProvider.get());
    injectLoginModel(instance, loginModelProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Each helper is a plain field write with no null check, so whatever the provider returned is
   * stored as it is.
   */
  public static void injectLoginModel(ClickerViewerActivity instance, LoginModel loginModel) {
    instance.loginModel = loginModel;
  }

  public static void injectUserData(ClickerViewerActivity instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectPresenter(ClickerViewerActivity instance, ClickerViewerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
