/*
 * Produces a StorageModel by passing an injected Context to AppModule. The factory holds only the
 * module and a Context provider. get() resolves the Context each time and then delegates to the
 * static method, which performs the null check.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.storage.StorageModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppStorageModel$app_releaseFactory implements Factory<StorageModel> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidesAppStorageModel$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public StorageModel get() {
        // The Context is looked up on each call, not captured at construction.
        return providesAppStorageModel$app_release(module, contextProvider.get());
    }

    public static AppModule_ProvidesAppStorageModel$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidesAppStorageModel$app_releaseFactory(module, contextProvider);
    }

    public static StorageModel providesAppStorageModel$app_release(AppModule instance, Context context) {
        // Fails with NullPointerException if the module hands back null.
        return Preconditions.checkNotNull(instance.providesAppStorageModel$app_release(context));
    }
}
