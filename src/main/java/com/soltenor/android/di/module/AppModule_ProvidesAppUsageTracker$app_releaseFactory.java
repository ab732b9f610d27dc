/*
 * Wires an AppUsageTracker from a Context, an AppPreferenceHelper and a Moshi instance. The
 * providers are stored at construction and resolved only inside get(), in that order. The static
 * helper then calls AppModule and enforces a non-null result. Unlike the activity tracker factory,
 * this one involves no RemoteConfig.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppUsageTracker$app_releaseFactory implements Factory<AppUsageTracker> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

    private final Provider<Moshi> moshiProvider;

    /**
     * Only keeps references, so a Provider that fails does so later, when get() is called.
     */
    public AppModule_ProvidesAppUsageTracker$app_releaseFactory(AppModule module, Provider<Context> contextProvider, Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<Moshi> moshiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appPreferenceHelperProvider = appPreferenceHelperProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public AppUsageTracker get() {
        // Three lookups happen per call. An exception from one stops the rest and skips the module
        // call.
        return providesAppUsageTracker$app_release(module, contextProvider.get(), appPreferenceHelperProvider.get(), moshiProvider.get());
    }

    public static AppModule_ProvidesAppUsageTracker$app_releaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<Moshi> moshiProvider) {
        return new AppModule_ProvidesAppUsageTracker$app_releaseFactory(module, contextProvider, appPreferenceHelperProvider, moshiProvider);
    }

    public static AppUsageTracker providesAppUsageTracker$app_release(AppModule instance, Context context, AppPreferenceHelper appPreferenceHelper, Moshi moshi) {
        // Argument order must follow the module method's parameters. A null tracker raises
        // NullPointerException.
        return Preconditions.checkNotNull(instance.providesAppUsageTracker$app_release(context, appPreferenceHelper, moshi));
    }
}
