/*
 * Provides the app's single RemoteConfig, a wrapper over the Firebase remote-config instance, and
 * initializes the default Firebase app first when that instance can't be obtained.
 */
package com.soltenor.android.di.module

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soltenor.android.abtest.RemoteConfig
import com.soltenor.android.abtest.RemoteConfigWithFirebase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConfigModule {
    @Provides
    @Singleton
    internal fun providesRemoteConfig(context: Context): RemoteConfig =
        try {
            RemoteConfigWithFirebase(FirebaseRemoteConfig.getInstance())
        } catch (e: IllegalStateException) {
            // Try to initialize FirebaseApp (internally and then again get the instance)
            FirebaseApp.initializeApp(context)
            // Retried only once: if it throws again, the exception leaves the provider and
            // building the graph fails.
            RemoteConfigWithFirebase(FirebaseRemoteConfig.getInstance())
        }
}
