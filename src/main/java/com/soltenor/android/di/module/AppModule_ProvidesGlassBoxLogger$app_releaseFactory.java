/*
 * Builds a LogSender through AppModule from a Context and an AnalyticsManager, in the same way as
 * the DevLogSender factory but calling providesGlassBoxLogger$app_release. Both inputs stay behind
 * providers until get() runs.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.LogSender;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesGlassBoxLogger$app_releaseFactory implements Factory<LogSender> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> glassBoxProvider;

    /**
     * Stores references only, so nothing about the Context or AnalyticsManager is checked here.
     */
    public AppModule_ProvidesGlassBoxLogger$app_releaseFactory(AppModule module, Provider<Context> contextProvider, Provider<AnalyticsManager> glassBoxProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.glassBoxProvider = glassBoxProvider;
    }

    @Override
    public LogSender get() {
        // Resolves the Context, then the AnalyticsManager, then calls the static helper.
        return providesGlassBoxLogger$app_release(module, contextProvider.get(), glassBoxProvider.get());
    }

    public static AppModule_ProvidesGlassBoxLogger$app_releaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<AnalyticsManager> glassBoxProvider) {
        return new AppModule_ProvidesGlassBoxLogger$app_releaseFactory(module, contextProvider, glassBoxProvider);
    }

    public static LogSender providesGlassBoxLogger$app_release(AppModule instance, Context context, AnalyticsManager glassBox) {
        // A null LogSender from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(instance.providesGlassBoxLogger$app_release(context, glassBox));
    }
}
