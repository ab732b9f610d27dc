/*
 * Chooses the splash destination: a logged-in user has auth refreshed before the list screen
 * opens, and anyone else goes to login.
 */
package com.soltenor.android.splash

import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.viewer.session.LoginModel
import com.soltenor.android.viewer.session.refresh.AuthRefreshHelper

class SplashPresenter(private val loginModel: LoginModel, private val networkInfo: NetworkInformation): BasePresenterImpl<SplashContract.View>(), SplashContract.Presenter {
    override fun routToNextScreen() {
        if (loginModel.isLoggedIn()) {
            AuthRefreshHelper(loginModel, networkInfo).refreshAuthAndThen {
                // With view?, navigation is skipped if no view is bound when this callback runs.
                view?.goToListScreen()
            }
        } else {
            view?.goToLoginScreen()
        }
    }
}
