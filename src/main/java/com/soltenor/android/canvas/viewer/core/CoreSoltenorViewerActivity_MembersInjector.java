/*
 * Copies one value from each of six Providers into the matching package-private fields of
 * CoreSoltenorViewerActivity. create is a static factory that returns the injector typed as
 * MembersInjector. injectMembers calls get on every Provider in field order, so each injection
 * asks for new values, and whether they are new or shared instances depends on how the providing
 * component scopes them. The static inject methods each set a single field and can be called on
 * their own.
 */
package com.soltenor.android.canvas.viewer.core;

import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets each injected field of CoreSoltenorViewerActivity from its Provider. networkInformation is
 * injected even though the activity never reads it.
 */
public final class CoreSoltenorViewerActivity_MembersInjector implements MembersInjector<CoreSoltenorViewerActivity> {
    /**
     * Held for the lifetime of the injector; get is not called on these until injectMembers runs.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LoginModel> loginModelProvider;
    private final Provider<NetworkInformation> networkInformationProvider;
    private final Provider<AppShortcutsProvider> appShortcutsProvider;
    private final Provider<AppUsageTracker> appUsageTrackerProvider;
    private final Provider<ViewerNavigationLogger> navigationLoggerProvider;

    /**
     * Only stores the Providers; nothing is resolved at construction.
     */
    public CoreSoltenorViewerActivity_MembersInjector(
        Provider<EventBus> eventBusProvider,
        Provider<LoginModel> loginModelProvider,
        Provider<NetworkInformation> networkInformationProvider,
        Provider<AppShortcutsProvider> appShortcutsProvider,
        Provider<AppUsageTracker> appUsageTrackerProvider,
        Provider<ViewerNavigationLogger> navigationLoggerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.loginModelProvider = loginModelProvider;
        this.networkInformationProvider = networkInformationProvider;
        this.appShortcutsProvider = appShortcutsProvider;
        this.appUsageTrackerProvider = appUsageTrackerProvider;
        this.navigationLoggerProvider = navigationLoggerProvider;
    }

    /**
     * Same as the constructor, but returns the injector as the MembersInjector interface.
     */
    public static MembersInjector<CoreSoltenorViewerActivity> create(
        Provider<EventBus> eventBusProvider,
        Provider<LoginModel> loginModelProvider,
        Provider<NetworkInformation> networkInformationProvider,
        Provider<AppShortcutsProvider> appShortcutsProvider,
        Provider<AppUsageTracker> appUsageTrackerProvider,
        Provider<ViewerNavigationLogger> navigationLoggerProvider) {
        return new CoreSoltenorViewerActivity_MembersInjector(eventBusProvider, loginModelProvider, networkInformationProvider, appShortcutsProvider, appUsageTrackerProvider, navigationLoggerProvider);
    }

    @Override
    public void injectMembers(CoreSoltenorViewerActivity instance) {
        // Each call of injectMembers calls get again, so injecting two activities asks every
        // Provider twice.
        injectEventBus(instance, eventBusProvider.get());
        injectLoginModel(instance, loginModelProvider.get());
        injectNetworkInformation(instance, networkInformationProvider.get());
        injectAppShortcutsProvider(instance, appShortcutsProvider.get());
        injectAppUsageTracker(instance, appUsageTrackerProvider.get());
        injectNavigationLogger(instance, navigationLoggerProvider.get());
    }

    public static void injectEventBus(CoreSoltenorViewerActivity instance, EventBus eventBus) {
        // A direct field write works because the activity's @Inject fields are package-private and
        // this class is in the same package.
        instance.eventBus = eventBus;
    }

    public static void injectLoginModel(CoreSoltenorViewerActivity instance, LoginModel loginModel) {
        instance.loginModel = loginModel;
    }

    public static void injectNetworkInformation(CoreSoltenorViewerActivity instance, NetworkInformation networkInformation) {
        instance.networkInformation = networkInformation;
    }

    public static void injectAppShortcutsProvider(CoreSoltenorViewerActivity instance, AppShortcutsProvider appShortcutsProvider) {
        instance.appShortcutsProvider = appShortcutsProvider;
    }

    public static void injectAppUsageTracker(CoreSoltenorViewerActivity instance, AppUsageTracker appUsageTracker) {
        instance.appUsageTracker = appUsageTracker;
    }

    public static void injectNavigationLogger(CoreSoltenorViewerActivity instance, ViewerNavigationLogger navigationLogger) {
        instance.navigationLogger = navigationLogger;
    }
}
