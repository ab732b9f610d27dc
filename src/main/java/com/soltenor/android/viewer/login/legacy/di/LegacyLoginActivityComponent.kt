/*
 * Activity-scoped Dagger subcomponent for the legacy login screen. The builder must receive a
 * LegacyLoginActivityModule before build, and inject fills both the LoginActivity and its
 * LoginPresenter.
 */
package com.soltenor.android.viewer.login.legacy.di

import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.viewer.login.legacy.LoginActivity
import com.soltenor.android.viewer.login.legacy.LoginPresenter

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = arrayOf(LegacyLoginActivityModule::class))
interface LegacyLoginActivityComponent {

    @Subcomponent.Builder
    interface Builder {

        fun loginActivityModule(module: LegacyLoginActivityModule): Builder
        fun build(): LegacyLoginActivityComponent

    }

    fun inject(loginActivity: LoginActivity)
    fun inject(loginPresenter: LoginPresenter)
}
