/*
 * Creates a DownloadNotificationHandler through AppModule from an injected Context and
 * ImageLoader. Both inputs are held as providers and resolved only when get() runs. The static
 * helper forwards them to the module and rejects a null handler, so direct calls and provider
 * calls share one code path.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.notification.DownloadNotificationHandler;
import com.soltenor.android.viewer.image.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDownloadNotificationHandler$app_releaseFactory implements Factory<DownloadNotificationHandler> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    /**
     * Stores the providers without resolving them, so construction has no side effects on Context
     * or ImageLoader.
     */
    public AppModule_ProvidesDownloadNotificationHandler$app_releaseFactory(AppModule module, Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public DownloadNotificationHandler get() {
        // Context is fetched before ImageLoader. If either lookup throws, the module is not
        // called.
        return providesDownloadNotificationHandler$app_release(module, contextProvider.get(), imageLoaderProvider.get());
    }

    public static AppModule_ProvidesDownloadNotificationHandler$app_releaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {
        return new AppModule_ProvidesDownloadNotificationHandler$app_releaseFactory(module, contextProvider, imageLoaderProvider);
    }

    public static DownloadNotificationHandler providesDownloadNotificationHandler$app_release(AppModule instance, Context context, ImageLoader imageLoader) {
        // Dagger's checkNotNull turns a null handler into a NullPointerException.
        return Preconditions.checkNotNull(instance.providesDownloadNotificationHandler$app_release(context, imageLoader));
    }
}
