/*
 * Runs the login screen: on start it chooses between the list screen, the login screen or a
 * first-launch remote-content route, and it completes sign-in from the result of an external login
 * flow. checkLoginAndRoute dispatches on LoginFlow; logout and association clear the session
 * through loginModel first. Sign-in runs from onStartLoginFlow, which returns the intent to
 * launch, to onLoginResult, which parses the result and hands a token to completeLogin. The
 * loginInProgress flag is shared by these paths and kept across recreation through saveState and
 * restoreState. The network listener is added in onResume and removed in onPause, and it toggles
 * the login button.
 */
package com.soltenor.android.viewer.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.soltenor.android.R
import com.soltenor.android.canvas.LinkDescriptionRequest
import com.soltenor.android.canvas.router.LinkRouterActivity
import com.soltenor.android.commons.browser.BrowserStyle
import com.soltenor.android.commons.login.UnifiedLoginCancel
import com.soltenor.android.commons.login.UnifiedLoginProvider
import com.soltenor.android.commons.login.UnifiedLoginRequest
import com.soltenor.android.commons.login.UnifiedLoginResult
import com.soltenor.android.commons.login.UnifiedLoginSuccess
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.login.LoginService
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.NetworkListener
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.tap.TapAdapter
import com.soltenor.android.tap.TapContent
import com.soltenor.android.tap.TapListener
import com.soltenor.android.tap.TapLiveRoom
import com.soltenor.android.tap.TapSoltenorOid
import com.soltenor.android.tap.TapViewLink
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.soltenor.android.viewer.session.LoginCallback
import com.soltenor.android.viewer.session.LoginModel
import com.soltenor.android.viewer.session.refresh.AuthRefreshHelper
import com.soltenor.android.viewer.utils.CrashReporterFacade

class LoginPresenter(
    private val loginProvider: UnifiedLoginProvider,
    private val loginModel: LoginModel,
    private val networkInfo: NetworkInformation,
    private val appPreferenceHelper: AppPreferenceHelper,
    private val tapAdapter: TapAdapter,
    private val presentationService: PresentationService,
    private val loginLogger: LoginLogger
): BasePresenterImpl<LoginContract.View>(), LoginContract.Presenter, NetworkListener {
    /**
     * Set in onStartLoginFlow and cleared by every outcome of handleLoginResult or completeLogin;
     * onResume reads it to choose between showing progress and enabling the login button.
     */
    private var loginInProgress = false
    /**
     * Main-looper handler, so view calls from the tap callbacks run on the main thread whichever
     * thread the adapter calls back on.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reached only on a first launch with no session; without a network the remote check is
     * skipped and the error and login screen are shown at once.
     */
    private fun checkTapStreamAndRoute(context: Context) {
        if (networkInfo.isAvailable) {
            // Start time for the elapsed value that logTapStreamOpen records on success.
            val startTime = System.currentTimeMillis()
            tapAdapter.checkRemoteData(context, object : TapListener {
                override fun onError(throwable: Throwable) {
                    if (throwable != null) {
                        CrashReporterFacade.logException(throwable)
                    }
                    // Every tap error ends on the login screen.
                    handler.post { view?.showLoginScreen() }
                }

                override fun onSuccess(content: TapContent) {
                    logTapStreamOpen(startTime)
                    when (content) {
                        is TapLiveRoom -> {
                            handler.post { view?.startLiveSession(content.name) }
                        }
                        is TapViewLink -> {
                            handler.post { view?.startViewLink(content.token) }
                        }
                        is TapSoltenorOid -> {
                            // Not posted through the handler; startSoltenorWithOid makes its own
                            // request and updates the view from that request's callbacks.
                            startSoltenorWithOid(content.oid)
                        }
                        else -> {
                            // Any other TapContent type falls back to the login screen.
                            handler.post { view?.showLoginScreen() }
                        }
                    }
                }
            })
        } else {
            view?.showErrorMessage()
            view?.showLoginScreen()
        }
    }

    private fun completeLogin(token: String) {
        // Both callbacks clear loginInProgress, so a later onResume shows the button again instead
        // of the spinner; success goes to the list, failure to error and then the login screen.
        loginModel.completeLogin(token, object : LoginCallback {
            override fun onFailure() {
                loginLogger.logLoginFailed()
                loginInProgress = false
                view?.showErrorMessage()
                view?.showLoginScreen()
            }

            override fun onSuccess(loginType: Int) {
                loginLogger.logLoginSuccess()
                loginInProgress = false
                view?.goToListScreen()
            }
        })
    }

    private fun handleAssociationFlow(data: Intent?, context: Context) {
        // Any existing session is logged out before the returned intent is parsed, so a successful
        // result replaces it.
        loginModel.logout(context.applicationContext)
        view!!.showLoginProgress()
        handleLoginResult(loginProvider.parseResult(data))
    }

    private fun handleLoginResult(result: UnifiedLoginResult) {
        // Only a success continues to completeLogin; a cancel returns quietly to the login screen,
        // and any other result type shows the error first.
        when (result) {
            is UnifiedLoginSuccess -> completeLogin(result.accessToken)
            is UnifiedLoginCancel -> {
                loginInProgress = false
                view!!.showLoginScreen()
            }
            else -> {
                loginInProgress = false
                view!!.showErrorMessage()
                view!!.showLoginScreen()
            }
        }
    }

    private fun handleLogoutFlow(context: Context) {
        loginModel.logout(context.applicationContext)
        handleNormalFlow(context)
    }

    private fun handleNormalFlow(context: Context) {
        // A stored session skips the login screen, but the list opens only after
        // AuthRefreshHelper's refresh callback runs.
        if (loginModel.isLoggedIn()) {
            AuthRefreshHelper(loginModel, networkInfo).refreshAuthAndThen {
                view?.goToListScreen()
            }
        } else {
            // For example, a second launch with no session finds the flag false and goes straight
            // to showLoginScreen.
            if (isRunningFirstTime(context)) {
                // The flag is cleared before the remote check starts, so a failed or interrupted
                // check is not repeated on the next launch.
                appPreferenceHelper.setApplicationIsRunningFirstTime(context, false)
                UserLogging.logFirstAppStart()
                view!!.startLoading()
                checkTapStreamAndRoute(context)
            } else {
                view!!.showLoginScreen()
            }
        }
    }

    private fun isRunningFirstTime(context: Context): Boolean {
        return appPreferenceHelper.isApplicationRunningFirstTime(context)
    }

    private fun logTapStreamOpen(startTime: Long) {
        // For example, a start of 1000 and a success at 1350 log elapsed_time_ms as 350.
        val elapsedTimeMs = System.currentTimeMillis() - startTime
        UserLogging.log(
                AppObject.TAPSTREAM,
                Trigger.MACHINE,
                Action.OPEN,
                listOf(Pair("elapsed_time_ms", elapsedTimeMs))
        )
    }

    private fun startSoltenorWithOid(oid: String) {
        // The oid is logged as a deep link before its description is fetched.
        UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.MACHINE, Action.DEEP_LINK, oid)
        val linkDescriptionRequest = LinkDescriptionRequest(presentationService)
        linkDescriptionRequest.getDescription(oid, object : LinkDescriptionRequest.Callback {
            override fun onSuccess(description: SoltenorDescription) {
                // An unsupported description is handled like a request error: loading stops and
                // the error and login screen are shown.
                if (LinkRouterActivity.isSoltenorSupported(description)) {
                    view?.startSoltenorWithOid(description)
                } else {
                    onOpenFailed()
                }
            }

            override fun onError(code: Int) {
                onOpenFailed()
            }

            private fun onOpenFailed() {
                view?.stopLoading()
                view?.showErrorThenLoginScreen()
            }
        })
    }

    /**
     * Single entry point for routing; the data intent is used only by the association flow.
     */
    override fun checkLoginAndRoute(flow: LoginFlow, data: Intent?, context: Context) {
        when (flow) {
            LoginFlow.LOGOUT -> {
                handleLogoutFlow(context)
            }
            LoginFlow.NORMAL_LOGIN -> {
                handleNormalFlow(context)
            }
            LoginFlow.ASSOCIATION -> {
                handleAssociationFlow(data, context)
            }
        }
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unbindView()
    }

    /**
     * Receives the outcome of the intent built by onStartLoginFlow and runs the same handling as
     * the association flow, without logging out first.
     */
    override fun onLoginResult(resultCode: Int, data: Intent?) {
        handleLoginResult(loginProvider.parseResult(resultCode, data))
    }

    override fun onNetworkConnected() {
        view?.setLoginButtonEnabled(true)
    }

    override fun onNetworkDisconnect() {
        view?.setLoginButtonEnabled(false)
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Paired with addListener in onResume, so network changes reach the view only while the
        // screen is resumed.
        networkInfo.removeListener(this)
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // After recreation, restoreState may have set the flag, so the spinner is shown again
        // instead of the button.
        if (loginInProgress) {
            view!!.showLoginProgress()
        } else {
            // Starts the button from the current network state; later changes come through
            // onNetworkConnected and onNetworkDisconnect.
            view!!.setLoginButtonEnabled(networkInfo.isAvailable)
        }
        networkInfo.addListener(this)
    }

    /**
     * Marks the login as in progress before returning the intent; the caller launches it, and the
     * result comes back through onLoginResult.
     */
    override fun onStartLoginFlow(context: Context): Intent {
        loginLogger.logLoginFlowStarted()
        view!!.showLoginProgress()
        loginInProgress = true
        return loginProvider.createIntent(
            context,
            UnifiedLoginRequest(LoginService.LOGIN_URL, "soltenor://login/native/"),
            BrowserStyle(R.color.dark_steel)
        )
    }

    override fun restoreState(bundle: Bundle) {
        // A missing key reads as false, so a fresh bundle starts with no login in progress.
        loginInProgress = bundle.getBoolean(STATE_LOGIN_IN_PROGRESS, false)
    }

    override fun saveState(bundle: Bundle) {
        bundle.putBoolean(STATE_LOGIN_IN_PROGRESS, loginInProgress)
    }

    companion object {
        private const val STATE_LOGIN_IN_PROGRESS = "STATE_LOGIN_IN_PROGRESS"
    }

}
