/*
 * Builds an AppShortcutsProvider for dependency injection by giving AppModule's own factory method
 * a Context and an ImageLoader, each taken from an injected provider. get() resolves both inputs,
 * and the static provideAppShortcutsProvider forwards them to the module and rejects a null
 * result.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppShortcutsProviderFactory implements Factory<AppShortcutsProvider> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    public AppModule_ProvideAppShortcutsProviderFactory(AppModule module, Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public AppShortcutsProvider get() {
        // Java evaluates arguments left to right, so the Context is fetched before the
        // ImageLoader. Each call asks the module again, and this class keeps no instance.
        return provideAppShortcutsProvider(module, contextProvider.get(), imageLoaderProvider.get());
    }

    public static AppModule_ProvideAppShortcutsProviderFactory create(AppModule module, Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
        return new AppModule_ProvideAppShortcutsProviderFactory(module, contextProvider, imageLoaderProvider);
    }

    public static AppShortcutsProvider provideAppShortcutsProvider(AppModule instance, Context context, ImageLoader imageLoader) {
        // Dagger's checkNotNull throws NullPointerException when the module returns null, so
        // callers never receive null from here.
        return Preconditions.checkNotNull(instance.provideAppShortcutsProvider(context, imageLoader));
    }
}
