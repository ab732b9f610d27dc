/*
 * Fills a LiveSoltenorViewerActivity's injected fields from seven providers. The six fields
 * declared by the base activity are set through the base injector's static methods, and the
 * presenter field is then set directly. The providers are kept and get() is called on each
 * injectMembers. Whether an instance comes back fresh or shared therefore depends on each
 * provider's binding.
 */
package com.soltenor.android.canvas.viewer.live;

import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities, since it holds only providers and no activity
 * state.
 */
public final class LiveSoltenorViewerActivity_MembersInjector implements MembersInjector<LiveSoltenorViewerActivity> {
  /**
   * The six providers declared first feed base activity fields; presenterProvider feeds the field
   * declared in this class.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewerNavigationLogger> navigationLoggerProvider;

  private final Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider;

  private final Provider<AppShortcutsProvider> appShortcutsProvider;

  private final Provider<AppUsageTracker> appUsageTrackerProvider;

  private final Provider<LiveSoltenorViewerContract.Presenter> presenterProvider;

  public LiveSoltenorViewerActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ViewerNavigationLogger> navigationLoggerProvider,
      Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
      Provider<AppShortcutsProvider> appShortcutsProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<LiveSoltenorViewerContract.Presenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.navigatorProvider = navigatorProvider;
    this.navigationLoggerProvider = navigationLoggerProvider;
    this.soltenorAnalyticsServiceProvider = soltenorAnalyticsServiceProvider;
    this.appShortcutsProvider = appShortcutsProvider;
    this.appUsageTrackerProvider = appUsageTrackerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; a swapped pair of providers of
   * the same type would be accepted silently.
   */
  public static MembersInjector<LiveSoltenorViewerActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ViewerNavigationLogger> navigationLoggerProvider,
      Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
      Provider<AppShortcutsProvider> appShortcutsProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<LiveSoltenorViewerContract.Presenter> presenterProvider) {
    return new LiveSoltenorViewerActivity_MembersInjector(
        eventBusProvider,
        navigatorProvider,
        navigationLoggerProvider,
        soltenorAnalyticsServiceProvider,
        appShortcutsProvider,
        appUsageTrackerProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(LiveSoltenorViewerActivity instance) {
    // Base class fields are set first and the presenter last, in the order listed.
    BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(
        instance, navigationLoggerProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(
        instance, soltenorAnalyticsServiceProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(
        instance, appShortcutsProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(
        instance, appUsageTrackerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      LiveSoltenorViewerActivity instance, LiveSoltenorViewerContract.Presenter presenter) {
    // A direct field write, which works because the presenter field has package access and this
    // class shares its package.
    instance.presenter = presenter;
  }
}
