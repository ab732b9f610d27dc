/*
 * Fills the injectable fields of a ClickerFollowViewerActivity from nine providers. create or the
 * constructor stores the providers, and injectMembers pulls one instance from each. It first sets
 * the six fields declared in BaseSoltenorViewerActivity through that class's own injector, then
 * sets the activity's three fields through the static helpers below. The helpers write the fields
 * directly, which compiles only because the activity declares them without private.
 */
package com.soltenor.android.canvas.viewer.clicker;

import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ClickerFollowViewerActivity_MembersInjector implements MembersInjector<ClickerFollowViewerActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewerNavigationLogger> navigationLoggerProvider;

  private final Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider;

  private final Provider<AppShortcutsProvider> appShortcutsProvider;

  private final Provider<AppUsageTracker> appUsageTrackerProvider;

  private final Provider<BluetoothCompat> bluetoothCompatProvider;

  private final Provider<BleFollower> bleFollowerProvider;

  /**
   * Kept apart from navigatorProvider: that one feeds the base class's injectNavigator, while this
   * one feeds the navigator field declared in the activity itself.
   */
  private final Provider<Navigator> activityNavigatorProvider;

  /**
   * Providers are stored, not resolved, so no dependency is obtained until injectMembers runs.
   */
  public ClickerFollowViewerActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ViewerNavigationLogger> navigationLoggerProvider,
      Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
      Provider<AppShortcutsProvider> appShortcutsProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<BluetoothCompat> bluetoothCompatProvider,
      Provider<BleFollower> bleFollowerProvider,
      Provider<Navigator> activityNavigatorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.navigatorProvider = navigatorProvider;
    this.navigationLoggerProvider = navigationLoggerProvider;
    this.soltenorAnalyticsServiceProvider = soltenorAnalyticsServiceProvider;
    this.appShortcutsProvider = appShortcutsProvider;
    this.appUsageTrackerProvider = appUsageTrackerProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
    this.bleFollowerProvider = bleFollowerProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  /**
   * Static factory taking the same argument order as the constructor. The two Navigator providers
   * share a type, so swapping them would still compile.
   */
  public static MembersInjector<ClickerFollowViewerActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ViewerNavigationLogger> navigationLoggerProvider,
      Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
      Provider<AppShortcutsProvider> appShortcutsProvider,
      Provider<AppUsageTracker> appUsageTrackerProvider,
      Provider<BluetoothCompat> bluetoothCompatProvider,
      Provider<BleFollower> bleFollowerProvider,
      Provider<Navigator> activityNavigatorProvider) {
    return new ClickerFollowViewerActivity_MembersInjector(
        eventBusProvider,
        navigatorProvider,
        navigationLoggerProvider,
        soltenorAnalyticsServiceProvider,
        appShortcutsProvider,
        appUsageTrackerProvider,
        bluetoothCompatProvider,
        bleFollowerProvider,
        activityNavigatorProvider);
  }

  @Override
  public void injectMembers(ClickerFollowViewerActivity instance) {
    // Each provider's get() is called once per injectMembers call, so whether the activity
    // receives a shared or a new object depends on how that provider is scoped. Base-class fields
    // are set first and the activity's own fields last.
    BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(
        instance, navigationLoggerProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(
        instance, soltenorAnalyticsServiceProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(
        instance, appShortcutsProvider.get());
    BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance, appUsageTrackerProvider.get());
    injectBluetoothCompat(instance, bluetoothCompatProvider.get());
    injectBleFollower(instance, bleFollowerProvider.get());
    // This navigator is the one the activity hands to ClickerFollowViewerPresenter, and it comes
    // from activityNavigatorProvider rather than navigatorProvider.
    injectNavigator(instance, activityNavigatorProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance; no null check is made, so
   * a null argument is stored as is.
   */
  public static void injectBluetoothCompat(
      ClickerFollowViewerActivity instance, BluetoothCompat bluetoothCompat) {
    instance.bluetoothCompat = bluetoothCompat;
  }

  public static void injectBleFollower(
      ClickerFollowViewerActivity instance, BleFollower bleFollower) {
    instance.bleFollower = bleFollower;
  }

  /**
   * Writes the activity's own navigator field, not the one set through
   * BaseSoltenorViewerActivity_MembersInjector.injectNavigator.
   */
  public static void injectNavigator(
      ClickerFollowViewerActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
