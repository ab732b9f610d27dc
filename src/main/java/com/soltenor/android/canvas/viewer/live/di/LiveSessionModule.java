/*
 * Dagger module that provides one LiveSessionFactory instance, scoped as @Singleton.
 */
package com.soltenor.android.canvas.viewer.live.di;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class LiveSessionModule {
    @Provides
    @Singleton
    LiveSessionFactory providesLiveSessionFactory() {
        return new LiveSessionFactory();
    }
}
