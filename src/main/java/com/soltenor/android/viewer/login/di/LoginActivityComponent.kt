/*
 * Dagger subcomponent scoped to one activity; it builds from LoginActivityModule and injects those
 * bindings into a LoginActivity.
 */
package com.soltenor.android.viewer.login.di

import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.viewer.login.LoginActivity

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = arrayOf(LoginActivityModule::class))
interface LoginActivityComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): LoginActivityComponent
    }

    fun inject(loginActivity: LoginActivity)
}
