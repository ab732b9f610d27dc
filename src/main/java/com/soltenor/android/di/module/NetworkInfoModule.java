/*
 * Declares a Dagger module with a single @Singleton binding that builds a NetworkInformation from
 * the injected Context.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.service.net.NetworkInformation;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NetworkInfoModule {

    @Provides
    @Singleton
    NetworkInformation providesNetworkInfo(Context context) {
        return new NetworkInformation(context);
    }
}
