package com.soltenor.android.di.module;

import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import v3.Factory;
import v3.NonNullChecks;

/**
 * Supplies the AppPreferenceHelper from AppModule alone, with no other inputs.
 */
public final class AppModule_ProvidesAppPreferenceHelper$app_releaseFactory implements Factory<AppPreferenceHelper> {
    private final AppModule module;

    public AppModule_ProvidesAppPreferenceHelper$app_releaseFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppPreferenceHelper get() {
        return providesAppPreferenceHelper$app_release(module);
    }

    public static AppModule_ProvidesAppPreferenceHelper$app_releaseFactory create(AppModule module) {
        return new AppModule_ProvidesAppPreferenceHelper$app_releaseFactory(module);
    }

    /**
     * Nothing is cached here, so each call asks the module again. The result goes through
     * NonNullChecks.checkNotNull.
     */
    public static AppPreferenceHelper providesAppPreferenceHelper$app_release(AppModule instance) {
        return NonNullChecks.checkNotNull(instance.providesAppPreferenceHelper$app_release());
    }
}
