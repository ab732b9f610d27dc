/*
 * Dagger module that supplies an a_2, built as a CustomSpiceManager on MultiThreadedSpiceService.
 * It is held once per ActivityScope component.
 */
package com.soltenor.android.di.module;

import com.octo.android.robospice.a_2;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.net.CustomSpiceManager;
import com.soltenor.android.net.MultiThreadedSpiceService;

import dagger.Provides;

@dagger.Module
public class NetworkModule {

    @Provides
    @ActivityScope
    a_2 providesSpiceManager() {
        return new CustomSpiceManager(MultiThreadedSpiceService.class);
    }
}
