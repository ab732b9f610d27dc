/*
 * Returns the AppPreferenceHelper made by AppModule and needs nothing but the module instance.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppPreferenceHelper$app_releaseFactory implements Factory<AppPreferenceHelper> {
    private final AppModule module;

    public AppModule_ProvidesAppPreferenceHelper$app_releaseFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppPreferenceHelper get() {
        // Each call asks the module afresh. Whether one helper is shared depends on the module or
        // on whatever wraps this factory.
        return providesAppPreferenceHelper$app_release(module);
    }

    public static AppModule_ProvidesAppPreferenceHelper$app_releaseFactory create(AppModule module) {
        return new AppModule_ProvidesAppPreferenceHelper$app_releaseFactory(module);
    }

    public static AppPreferenceHelper providesAppPreferenceHelper$app_release(AppModule instance) {
        // The module's result is rejected with NullPointerException when null.
        return Preconditions.checkNotNull(instance.providesAppPreferenceHelper$app_release());
    }
}
