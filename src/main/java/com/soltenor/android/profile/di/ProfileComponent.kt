/*
 * Dagger subcomponent scoped to one activity. It supplies ProfileModule bindings to
 * ProfileActivity, and the parent component creates it through Builder.
 */
package com.soltenor.android.profile.di

import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.profile.ProfileActivity

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [(ProfileModule::class)])
interface ProfileComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): ProfileComponent
    }

    fun inject(profileActivity: ProfileActivity)
}
