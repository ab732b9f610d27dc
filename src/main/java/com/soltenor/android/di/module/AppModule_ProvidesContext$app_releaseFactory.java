/*
 * Hands out the Context that AppModule returns, taking no other inputs.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContext$app_releaseFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvidesContext$app_releaseFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Delegates straight to the static helper on every call.
        return providesContext$app_release(module);
    }

    public static AppModule_ProvidesContext$app_releaseFactory create(AppModule module) {
        return new AppModule_ProvidesContext$app_releaseFactory(module);
    }

    public static Context providesContext$app_release(AppModule instance) {
        // Throws NullPointerException if the module's Context is null.
        return Preconditions.checkNotNull(instance.providesContext$app_release());
    }
}
