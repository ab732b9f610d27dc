/*
 * Yields ApplicationServices built by AppModule from a Context, a Migrator and a
 * BrowserAvailabilityLogger. The Migrator and the logger come through providers, so calling get()
 * may build those objects as a side effect, depending on the providers supplied. The static method
 * performs the module call and rejects null, which lets code that already holds the three values
 * bypass the providers.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.application.migration.Migrator;
import com.soltenor.android.logging.BrowserAvailabilityLogger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplicationServices$app_releaseFactory implements Factory<ApplicationServices> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Migrator> migratorProvider;

    private final Provider<BrowserAvailabilityLogger> browserAvailabilityLoggerProvider;

    /**
     * Holds the module and three providers, and resolves none of them yet.
     */
    public AppModule_ProvidesApplicationServices$app_releaseFactory(AppModule module, Provider<Context> contextProvider, Provider<Migrator> migratorProvider, Provider<BrowserAvailabilityLogger> browserAvailabilityLoggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.migratorProvider = migratorProvider;
        this.browserAvailabilityLoggerProvider = browserAvailabilityLoggerProvider;
    }

    @Override
    public ApplicationServices get() {
        // Resolves the Context first, then the Migrator, then the logger. A failure in any of them
        // leaves the module uncalled.
        return providesApplicationServices$app_release(module, contextProvider.get(), migratorProvider.get(), browserAvailabilityLoggerProvider.get());
    }

    public static AppModule_ProvidesApplicationServices$app_releaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<Migrator> migratorProvider, Provider<BrowserAvailabilityLogger> browserAvailabilityLoggerProvider) {
        return new AppModule_ProvidesApplicationServices$app_releaseFactory(module, contextProvider, migratorProvider, browserAvailabilityLoggerProvider);
    }

    public static ApplicationServices providesApplicationServices$app_release(AppModule instance, Context context, Migrator migrator, BrowserAvailabilityLogger browserAvailabilityLogger) {
        // checkNotNull throws NullPointerException if the module returns no services object.
        return Preconditions.checkNotNull(instance.providesApplicationServices$app_release(context, migrator, browserAvailabilityLogger));
    }
}
