/*
 * Builds a DevLogSender through AppModule from a Context and an AnalyticsManager. The
 * AnalyticsManager arrives through glassBoxProvider, so resolving a sender here also resolves that
 * manager first. The static helper makes the module call and refuses a null result.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.analytics.android.glassbox.DevLogSender;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesGlassBoxDevLogger$app_releaseFactory implements Factory<DevLogSender> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> glassBoxProvider;

    /**
     * Keeps the module and both providers, and resolves nothing yet.
     */
    public AppModule_ProvidesGlassBoxDevLogger$app_releaseFactory(AppModule module, Provider<Context> contextProvider, Provider<AnalyticsManager> glassBoxProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.glassBoxProvider = glassBoxProvider;
    }

    @Override
    public DevLogSender get() {
        // Context is resolved before the AnalyticsManager. A failure in either lookup skips the
        // module call.
        return providesGlassBoxDevLogger$app_release(module, contextProvider.get(), glassBoxProvider.get());
    }

    public static AppModule_ProvidesGlassBoxDevLogger$app_releaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<AnalyticsManager> glassBoxProvider) {
        return new AppModule_ProvidesGlassBoxDevLogger$app_releaseFactory(module, contextProvider, glassBoxProvider);
    }

    public static DevLogSender providesGlassBoxDevLogger$app_release(AppModule instance, Context context, AnalyticsManager glassBox) {
        // Throws NullPointerException when the module returns no sender.
        return Preconditions.checkNotNull(instance.providesGlassBoxDevLogger$app_release(context, glassBox));
    }
}
