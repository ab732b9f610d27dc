/*
 * Implements Dagger's MembersInjector for the viewer activity by keeping one Provider per injected
 * field. injectMembers asks each provider for a value and writes it into the given instance. The
 * six fields declared in BaseSoltenorViewerActivity are set through the base injector's static
 * helpers, and loginModel is set last through this class's own helper. create and the constructor
 * take the providers in the same fixed order, and injectMembers keeps that order.
 */
package com.soltenor.android.canvas.viewer.next;

import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity_MembersInjector;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills the injected fields of NextSoltenorViewerActivity from the given providers.
 */
public final class NextSoltenorViewerActivity_MembersInjector
		implements MembersInjector<NextSoltenorViewerActivity> {
	/**
	 * One provider per injected field: six for fields declared in BaseSoltenorViewerActivity, plus
	 * loginModel.
	 */
	private final Provider<EventBus> eventBusProvider;

	private final Provider<Navigator> navigatorProvider;

	private final Provider<ViewerNavigationLogger> navigationLoggerProvider;

	private final Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider;

	private final Provider<AppShortcutsProvider> appShortcutsProvider;

	private final Provider<AppUsageTracker> appUsageTrackerProvider;

	private final Provider<LoginModel> loginModelProvider;

	/**
	 * Parameter order must match create, since both assign the providers positionally.
	 */
	public NextSoltenorViewerActivity_MembersInjector(
			Provider<EventBus> eventBusProvider,
			Provider<Navigator> navigatorProvider,
			Provider<ViewerNavigationLogger> navigationLoggerProvider,
			Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
			Provider<AppShortcutsProvider> appShortcutsProvider,
			Provider<AppUsageTracker> appUsageTrackerProvider,
			Provider<LoginModel> loginModelProvider) {
		this.eventBusProvider = eventBusProvider;
		this.navigatorProvider = navigatorProvider;
		this.navigationLoggerProvider = navigationLoggerProvider;
		this.soltenorAnalyticsServiceProvider = soltenorAnalyticsServiceProvider;
		this.appShortcutsProvider = appShortcutsProvider;
		this.appUsageTrackerProvider = appUsageTrackerProvider;
		this.loginModelProvider = loginModelProvider;
	}

	/**
	 * Static factory that forwards its arguments unchanged to the constructor.
	 */
	public static MembersInjector<NextSoltenorViewerActivity> create(
			Provider<EventBus> eventBusProvider,
			Provider<Navigator> navigatorProvider,
			Provider<ViewerNavigationLogger> navigationLoggerProvider,
			Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
			Provider<AppShortcutsProvider> appShortcutsProvider,
			Provider<AppUsageTracker> appUsageTrackerProvider,
			Provider<LoginModel> loginModelProvider) {
		return new NextSoltenorViewerActivity_MembersInjector(eventBusProvider,
				navigatorProvider, navigationLoggerProvider,
				soltenorAnalyticsServiceProvider, appShortcutsProvider,
				appUsageTrackerProvider, loginModelProvider);
	}

	/**
	 * Calls get() once per field on each injection; whether that yields a shared or a new object
	 * depends on how each provider is bound.
	 */
	@Override
	public void injectMembers(NextSoltenorViewerActivity instance) {
		BaseSoltenorViewerActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
		BaseSoltenorViewerActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
		BaseSoltenorViewerActivity_MembersInjector.injectNavigationLogger(instance,
				navigationLoggerProvider.get());
		BaseSoltenorViewerActivity_MembersInjector.injectSoltenorAnalyticsService(instance,
				soltenorAnalyticsServiceProvider.get());
		BaseSoltenorViewerActivity_MembersInjector.injectAppShortcutsProvider(instance,
				appShortcutsProvider.get());
		BaseSoltenorViewerActivity_MembersInjector.injectAppUsageTracker(instance,
				appUsageTrackerProvider.get());
		// Set after the base-class fields, so all inherited dependencies are in place before
		// loginModel is assigned.
		injectLoginModel(instance, loginModelProvider.get());
	}

	/**
	 * Writes the field directly, so loginModel must stay non-private and non-final in
	 * NextSoltenorViewerActivity.
	 */
	public static void injectLoginModel(NextSoltenorViewerActivity instance,
			LoginModel loginModel) {
		// A direct field assignment, with no null check on the supplied value.
		instance.loginModel = loginModel;
	}
}
