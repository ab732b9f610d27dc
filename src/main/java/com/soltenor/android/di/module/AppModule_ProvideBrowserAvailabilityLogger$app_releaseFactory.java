/*
 * Supplies a BrowserAvailabilityLogger by resolving an AppPreferenceHelper from its provider and
 * passing it to the matching AppModule method. The static helper lets a caller skip the Provider
 * and pass a helper directly, and both paths fail fast on a null result.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.logging.BrowserAvailabilityLogger;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBrowserAvailabilityLogger$app_releaseFactory implements Factory<BrowserAvailabilityLogger> {
    private final AppModule module;

    private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

    public AppModule_ProvideBrowserAvailabilityLogger$app_releaseFactory(AppModule module, Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
        this.module = module;
        this.appPreferenceHelperProvider = appPreferenceHelperProvider;
    }

    @Override
    public BrowserAvailabilityLogger get() {
        // The preference helper is resolved on every call, and nothing is cached in this class.
        return provideBrowserAvailabilityLogger$app_release(module, appPreferenceHelperProvider.get());
    }

    public static AppModule_ProvideBrowserAvailabilityLogger$app_releaseFactory create(AppModule module, Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
        return new AppModule_ProvideBrowserAvailabilityLogger$app_releaseFactory(module, appPreferenceHelperProvider);
    }

    public static BrowserAvailabilityLogger provideBrowserAvailabilityLogger$app_release(AppModule instance, AppPreferenceHelper appPreferenceHelper) {
        // Throws NullPointerException instead of returning null if AppModule yields no logger.
        return Preconditions.checkNotNull(instance.provideBrowserAvailabilityLogger$app_release(appPreferenceHelper));
    }
}
