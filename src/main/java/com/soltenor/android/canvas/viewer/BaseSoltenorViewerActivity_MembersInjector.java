/*
 * Assigns BaseSoltenorViewerActivity's injected dependencies from the providers it holds. The
 * static create method builds an injector exactly as the constructor does. injectMembers gets an
 * instance from each provider and hands it to a static per-field setter, and each setter can also
 * be used alone to set a single field. The activity's onCreate reaches this through the
 * component's inject call, after setting its content view and before binding its views.
 */
package com.soltenor.android.canvas.viewer;

import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the six injected fields of BaseSoltenorViewerActivity directly, so those fields must not be
 * private. Each injectMembers call asks every provider for an instance in field order. Whether the
 * same instance is returned depends on the provider's binding.
 */
public final class BaseSoltenorViewerActivity_MembersInjector
    implements MembersInjector<BaseSoltenorViewerActivity> {
  /**
   * One provider per injected field, fixed at construction.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewerNavigationLogger> navigationLoggerProvider;

  private final Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider;

  private final Provider<AppShortcutsProvider> appShortcutsProvider;

  private final Provider<AppUsageTracker> appUsageTrackerProvider;

  /**
   * Stores the providers only; no provider is asked for an instance until injectMembers runs.
   */
  public BaseSoltenorViewerActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ViewerNavigationLogger> navigationLoggerProvider,
      Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
      Provider<AppShortcutsProvider> appShortcutsProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.navigatorProvider = navigatorProvider;
    this.navigationLoggerProvider = navigationLoggerProvider;
    this.soltenorAnalyticsServiceProvider = soltenorAnalyticsServiceProvider;
    this.appShortcutsProvider = appShortcutsProvider;
    this.appUsageTrackerProvider = appUsageTrackerProvider;
  }

  /**
   * Static factory that returns a new injector over the same six providers, in the same order as
   * the constructor.
   */
  public static MembersInjector<BaseSoltenorViewerActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ViewerNavigationLogger> navigationLoggerProvider,
      Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
      Provider<AppShortcutsProvider> appShortcutsProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider) {
    return new BaseSoltenorViewerActivity_MembersInjector(
        eventBusProvider,
        navigatorProvider,
        navigationLoggerProvider,
        soltenorAnalyticsServiceProvider,
        appShortcutsProvider,
        appUsageTrackerProvider);
  }

  /**
   * Overwrites all six fields on every call, so calling it again replaces values set by an earlier
   * call.
   */
  @Override
  public void injectMembers(BaseSoltenorViewerActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectNavigationLogger(instance, navigationLoggerProvider.get());
    injectSoltenorAnalyticsService(instance, soltenorAnalyticsServiceProvider.get());
    injectAppShortcutsProvider(instance, appShortcutsProvider.get());
    injectAppUsageTracker(instance, appUsageTrackerProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so it can set that field without touching the
   * other five.
   */
  public static void injectEventBus(BaseSoltenorViewerActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNavigator(BaseSoltenorViewerActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectNavigationLogger(
      BaseSoltenorViewerActivity instance, ViewerNavigationLogger navigationLogger) {
    instance.navigationLogger = navigationLogger;
  }

  public static void injectSoltenorAnalyticsService(
      BaseSoltenorViewerActivity instance, SoltenorAnalyticsService soltenorAnalyticsService) {
    instance.soltenorAnalyticsService = soltenorAnalyticsService;
  }

  public static void injectAppShortcutsProvider(
      BaseSoltenorViewerActivity instance, AppShortcutsProvider appShortcutsProvider) {
    instance.appShortcutsProvider = appShortcutsProvider;
  }

  public static void injectAppUsageTracker(
      BaseSoltenorViewerActivity instance, AppUsageTracker appUsageTracker) {
    instance.appUsageTracker = appUsageTracker;
  }
}
