/*
 * Dagger subcomponent scoped to the splash activity. Its builder takes no module instance, and
 * inject fills SplashActivity's fields.
 */
package com.soltenor.android.splash.di

import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.splash.SplashActivity

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = arrayOf(SplashActivityModule::class))
interface SplashActivityComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): SplashActivityComponent
    }

    fun inject(splashActivity: SplashActivity)
}
