/*
 * Supplies the splash screen's presenter to Dagger by building a SplashPresenter from the injected
 * LoginModel and NetworkInformation. The activity scope keeps one presenter per
 * SplashActivityComponent instance.
 */
package com.soltenor.android.splash.di

import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.splash.SplashContract
import com.soltenor.android.splash.SplashPresenter
import com.soltenor.android.viewer.session.LoginModel

import dagger.Module
import dagger.Provides

@Module
open class SplashActivityModule {

    @Provides
    @ActivityScope
    fun providesSplashPresenter(loginModel: LoginModel, networkInformation: NetworkInformation): SplashContract.Presenter {
        return SplashPresenter(loginModel, networkInformation)
    }
}
