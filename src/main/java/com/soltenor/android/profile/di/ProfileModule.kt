/*
 * Supplies the profile dependencies to Dagger. Each request gets a new ProfileModel over the
 * injected UserData, and each activity scope gets one ProfilePresenter.
 */
package com.soltenor.android.profile.di

import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter
import com.soltenor.android.profile.ProfileContract
import com.soltenor.android.profile.ProfileLogger
import com.soltenor.android.profile.ProfileModel
import com.soltenor.android.profile.ProfilePresenter
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider

import dagger.Module
import dagger.Provides

@Module
class ProfileModule {
    @Provides
    fun provideProfileModel(userData: UserData) = ProfileModel(userData)

    /**
     * The presenter builds its own new ProfileLogger instead of having one injected. Because the
     * presenter is activity-scoped, each component keeps one presenter and the one model it was
     * given.
     */
    @ActivityScope
    @Provides
    fun provideProfilePresenter(model: ProfileModel,
                                appShortcutsProvider: AppShortcutsProvider,
                                onBoardingNotificationPresenter: OnBoardingNotificationPresenter): ProfileContract.Presenter =
            ProfilePresenter(model, appShortcutsProvider, ProfileLogger(), onBoardingNotificationPresenter)
}
