/*
 * Produces an AnalyticsManager from AppModule's providesGlassBox$app_release method, given a
 * Context from an injected provider. get() resolves the Context, and the static method calls the
 * module and throws on null.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesGlassBox$app_releaseFactory implements Factory<AnalyticsManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidesGlassBox$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsManager get() {
        // The Context lookup runs on every call, and this class caches no manager.
        return providesGlassBox$app_release(module, contextProvider.get());
    }

    public static AppModule_ProvidesGlassBox$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidesGlassBox$app_releaseFactory(module, contextProvider);
    }

    public static AnalyticsManager providesGlassBox$app_release(AppModule instance, Context context) {
        // A null AnalyticsManager from the module raises NullPointerException.
        return Preconditions.checkNotNull(instance.providesGlassBox$app_release(context));
    }
}
