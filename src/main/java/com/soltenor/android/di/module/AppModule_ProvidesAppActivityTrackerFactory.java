/*
 * Assembles an AppActivityTracker from four dependencies: a Context, an AppPreferenceHelper, a
 * Moshi instance and a RemoteConfig. Each is held as a Provider and resolved only when get() runs,
 * so building this factory builds none of them. get() passes the resolved values, in parameter
 * order, to the static providesAppActivityTracker, which delegates to AppModule and refuses a null
 * tracker.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.usage.AppActivityTracker;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppActivityTrackerFactory implements Factory<AppActivityTracker> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

    private final Provider<Moshi> moshiProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    /**
     * Stores the providers as given. Nothing is resolved or checked at construction, so a null
     * provider only shows up when get() dereferences it.
     */
    public AppModule_ProvidesAppActivityTrackerFactory(AppModule module, Provider<Context> contextProvider, Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<Moshi> moshiProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appPreferenceHelperProvider = appPreferenceHelperProvider;
        this.moshiProvider = moshiProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public AppActivityTracker get() {
        // Resolution order is context, preferences, Moshi, then remote config. If any provider
        // throws, the later ones are not asked and the module is not called.
        return providesAppActivityTracker(module, contextProvider.get(), appPreferenceHelperProvider.get(), moshiProvider.get(), remoteConfigProvider.get());
    }

    public static AppModule_ProvidesAppActivityTrackerFactory create(AppModule module, Provider<Context> contextProvider, Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<Moshi> moshiProvider, Provider<RemoteConfig> remoteConfigProvider) {
        return new AppModule_ProvidesAppActivityTrackerFactory(module, contextProvider, appPreferenceHelperProvider, moshiProvider, remoteConfigProvider);
    }

    public static AppActivityTracker providesAppActivityTracker(AppModule instance, Context context, AppPreferenceHelper appPreferenceHelper, Moshi moshi, RemoteConfig remoteConfig) {
        // The arguments must line up with the module method's parameter order. checkNotNull turns
        // a null tracker into a NullPointerException.
        return Preconditions.checkNotNull(instance.providesAppActivityTracker(context, appPreferenceHelper, moshi, remoteConfig));
    }
}
