/*
 * Supplies the legacy login presenter to Dagger. The FragmentActivity cannot come from the graph,
 * so it is passed into this module's constructor and handed to the presenter along with the
 * injected services.
 */
package com.soltenor.android.viewer.login.legacy.di

import androidx.fragment.app.FragmentActivity

import com.soltenor.android.abtest.RemoteConfig
import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.logging.BrowserAvailabilityLogger
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.soltenor.android.viewer.login.legacy.LoginLogger
import com.soltenor.android.viewer.login.legacy.LoginPresenter
import com.soltenor.android.viewer.session.LoginModel
import com.soltenor.android.viewer.session.UserData

import com.soltenor.analytics.android.glassbox.LogSender

import dagger.Module
import dagger.Provides

@Module
class LegacyLoginActivityModule(private val activity: FragmentActivity) {

    /**
     * Activity scope means one presenter per component. Each presenter gets its own new
     * LoginLogger wrapping the injected LogSender, and RemoteConfig and BrowserAvailabilityLogger
     * go in last, in the order LoginPresenter's constructor takes them.
     */
    @Provides
    @ActivityScope
    fun providesLoginPresenter(appPreferenceHelper: AppPreferenceHelper,
                               network: NetworkInformation,
                               userData: UserData, loginModel: LoginModel,
                               presentationService: PresentationService,
                               glassBoxLogger: LogSender,
                               remoteConfig: RemoteConfig,
                               browserAvailabilityLogger: BrowserAvailabilityLogger): LoginPresenter {
        return LoginPresenter(activity, appPreferenceHelper, network, userData, loginModel,
                presentationService, LoginLogger(glassBoxLogger), browserAvailabilityLogger, remoteConfig)
    }

}
