/*
 * Dagger module that supplies the canvas screen's navigator and engine resource provider, each in
 * activity scope. The engine resource provider is built from an HTTP client and a base resource
 * provider, and the dependency graph must already supply both of them.
 */
package com.soltenor.android.viewer.canvas.di;

import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.viewer.canvas.navigation.Navigator;
import com.soltenor.android.viewer.resource.EngineResourceProvider;
import com.soltenor.android.viewer.resource.ResourceProvider;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class CanvasModule {

    @Provides
    @ActivityScope
    public Navigator providesNavigator() {
        return new Navigator();
    }

    @Provides
    @ActivityScope
    public EngineResourceProvider provideEngineResourceProvider(OkHttpClient client,
                                                         ResourceProvider resourceProvider) {
        return new EngineResourceProvider(client, resourceProvider);
    }
}
