/*
 * Dagger module that wires the login screen. It supplies a presenter that lives for the activity's
 * scope and a login provider that is built again on each request. The presenter receives the
 * provider, model, network, preference, tap and presentation dependencies, plus a LoginLogger that
 * wraps both log senders.
 */
package com.soltenor.android.viewer.login.di

import com.soltenor.analytics.android.glassbox.DevLogSender
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.commons.login.LoginBrowserSelector
import com.soltenor.android.commons.login.UnifiedLoginProvider
import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.tap.TapAdapter
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.soltenor.android.viewer.login.LoginContract
import com.soltenor.android.viewer.login.LoginLogger
import com.soltenor.android.viewer.login.LoginPresenter
import com.soltenor.android.viewer.session.LoginModel

import dagger.Module
import dagger.Provides

@Module
class LoginActivityModule {

    /**
     * ActivityScope makes one presenter instance shared for the lifetime of the activity
     * component.
     */
    @ActivityScope
    @Provides
    fun providesLoginPresenter(
        loginProvider: UnifiedLoginProvider,
        loginModel: LoginModel,
        networkInfo: NetworkInformation,
        appPreferenceHelper: AppPreferenceHelper,
        tapAdapter: TapAdapter,
        presentationService: PresentationService,
        glassBoxLogger: LogSender,
        glassBoxDevLogger: DevLogSender
    ): LoginContract.Presenter {
        return LoginPresenter(loginProvider, loginModel, networkInfo, appPreferenceHelper,
                tapAdapter, presentationService, LoginLogger(glassBoxLogger, glassBoxDevLogger))
    }

    /**
     * This binding has no scope, so each injection point gets its own UnifiedLoginProvider with a
     * fresh LoginBrowserSelector.
     */
    @Provides
    fun providesLoginProvider(): UnifiedLoginProvider {
        return UnifiedLoginProvider(LoginBrowserSelector())
    }
}
