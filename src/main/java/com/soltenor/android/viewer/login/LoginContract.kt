/*
 * Defines the two sides of the login screen's MVP pair. The presenter receives routing input,
 * login results and saved state from the view. The view exposes screen and navigation actions that
 * the presenter triggers.
 */
package com.soltenor.android.viewer.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LifecycleObserver

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class LoginContract {
    /**
     * Extending LifecycleObserver lets the view register the presenter directly with its
     * lifecycle.
     */
    interface Presenter : BasePresenter<View>, LifecycleObserver {
        /**
         * Receives the flow chosen by the view, which is already defaulted to NORMAL_LOGIN,
         * together with the launch intent, which may be null.
         */
        fun checkLoginAndRoute(flow: LoginFlow, data: Intent?, context: Context)
        fun onLoginResult(resultCode: Int, data: Intent?)
        /**
         * Returns the intent the view starts for a result; that result comes back through
         * onLoginResult.
         */
        fun onStartLoginFlow(context: Context): Intent
        fun restoreState(bundle: Bundle)
        fun saveState(bundle: Bundle)
    }

    interface View : BaseView<Presenter> {
        fun goToListScreen()
        fun hideLoginProgress()
        fun setLoginButtonEnabled(enabled: Boolean)
        fun showErrorMessage()
        fun showErrorThenLoginScreen()
        fun showLoginProgress()
        fun showLoginScreen()
        fun startLiveSession(roomName: String)
        fun startLoading()
        fun startSoltenorWithOid(description: SoltenorDescription)
        fun startViewLink(token: String)
        fun stopLoading()
    }
}
