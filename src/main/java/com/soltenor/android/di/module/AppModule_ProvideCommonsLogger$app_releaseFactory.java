/*
 * Creates a CommonsLogger from AppModule, feeding it the DevLogSender obtained from
 * devLoggerProvider. get() does the lookup, and the static method does the module call plus the
 * null check, so both routes behave the same way.
 */
package com.soltenor.android.di.module;

import com.soltenor.analytics.android.glassbox.DevLogSender;
import com.soltenor.android.logging.CommonsLogger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCommonsLogger$app_releaseFactory implements Factory<CommonsLogger> {
    private final AppModule module;

    private final Provider<DevLogSender> devLoggerProvider;

    public AppModule_ProvideCommonsLogger$app_releaseFactory(AppModule module, Provider<DevLogSender> devLoggerProvider) {
        this.module = module;
        this.devLoggerProvider = devLoggerProvider;
    }

    @Override
    public CommonsLogger get() {
        // If devLoggerProvider.get() throws, the exception propagates before the module is
        // consulted.
        return provideCommonsLogger$app_release(module, devLoggerProvider.get());
    }

    public static AppModule_ProvideCommonsLogger$app_releaseFactory create(AppModule module, Provider<DevLogSender> devLoggerProvider) {
        return new AppModule_ProvideCommonsLogger$app_releaseFactory(module, devLoggerProvider);
    }

    public static CommonsLogger provideCommonsLogger$app_release(AppModule instance, DevLogSender devLogSender) {
        // A null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNull(instance.provideCommonsLogger$app_release(devLogSender));
    }
}
