/*
 * Hosts the login screen and acts as the View for a LoginContract.Presenter. In onCreate it sets
 * the theme, injects its fields from the application's login component, binds the presenter and
 * registers it as a lifecycle observer. It then hands the launch intent and the resolved LoginFlow
 * to the presenter for routing. The login button starts the presenter's login intent with request
 * code 4018, and that result is passed back to the presenter. The presenter then drives the view
 * callbacks that show progress or errors, or leave for the list screen, a live session, a deep
 * link or a share link.
 */
package com.soltenor.android.viewer.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.soltenor.android.R
import com.soltenor.android.application.ApplicationServices
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.canvas.launcher.CanvasLauncher
import com.soltenor.android.canvas.launcher.LaunchParameters
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter
import com.soltenor.android.share.link.open.ShareLinkRouterActivity
import com.soltenor.android.viewer.list.SoltenorListActivity
import com.soltenor.android.viewer.login.di.LoginActivityComponent
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarEventListenerAdapter
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager

import kotlinx.android.synthetic.main.activity_login.*

import javax.inject.Inject

class LoginActivity : AppCompatActivity(), LoginContract.View {
    @Inject
    lateinit var applicationServices: ApplicationServices

    @Inject
    lateinit var onBoardingNotificationPresenter: OnBoardingNotificationPresenter

    @Inject
    lateinit var presenter: LoginContract.Presenter

    /**
     * Resolved on first access, which is the inject call in onCreate; the cast throws
     * ClassCastException if the application object is not a ViewerApplication.
     */
    private val component: LoginActivityComponent by lazy {
        (application as ViewerApplication).loginActivityComponent
    }

    /**
     * Example: an extra of LOGOUT with a null bundle returns LOGOUT, while the same extra with a
     * non-null bundle returns NORMAL_LOGIN, so a recreated activity does not repeat the logout.
     */
    private fun getLoginFlow(savedInstanceState: Bundle?): LoginFlow {
        var loginFlow: LoginFlow? = intent.getSerializableExtra(ARG_LOGIN_FLOW) as? LoginFlow
        if (loginFlow == null) {
            // Missing extra or another type: act like this was a normal login
            loginFlow = LoginFlow.NORMAL_LOGIN
        }
        if (loginFlow == LoginFlow.LOGOUT && savedInstanceState != null) {
            // Restored from a saved state: treat the logout as a normal login
            loginFlow = LoginFlow.NORMAL_LOGIN
        }
        return loginFlow
    }

    override fun goToListScreen() {
        val intent = Intent(this, SoltenorListActivity::class.java)
        // The activity finishes right after starting the list screen, so back from the list does
        // not return to login.
        intent.action = Intent.ACTION_MAIN
        startActivity(intent)
        finish()
    }

    override fun hideLoginProgress() {
        setLoginButtonEnabled(true)
        loginButtonProgress.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4018 is the request code of the login flow started from the login button
        if (requestCode == 4018) {
            presenter.onLoginResult(resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // LoginTheme.
        setTheme(R.style.LoginTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        UserLogging.logAppStarted(savedInstanceState)
        SoltenorAnalyticsFacade.logOpenApp(false)
        // Must run before applicationServices or presenter is touched; the lateinit fields would
        // otherwise throw UninitializedPropertyAccessException.
        component.inject(this)
        applicationServices.init()
        bindPresenter(presenter)
        loginButton.setOnClickListener {
            // The presenter builds the login intent; its result comes back through
            // onActivityResult only under this same request code.
            startActivityForResult(presenter.onStartLoginFlow(this), 4018)
        }

        val intent = intent
        // The notification action is handled before routing, and both read the same launch intent.
        onBoardingNotificationPresenter.handleNotificationAction(intent)
        presenter.checkLoginAndRoute(getLoginFlow(savedInstanceState), intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces the stored intent so later getIntent calls see it; routing is not re-run
        // here, since checkLoginAndRoute is called only from onCreate.
        setIntent(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The presenter restores its own state after the framework restores view state, mirroring
        // saveState below.
        presenter.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    override fun setLoginButtonEnabled(enabled: Boolean) {
        loginButton.isEnabled = enabled
    }

    override fun showErrorMessage() {
        // The spinner is stopped and the login button re-enabled before the error shows, so the
        // user can retry.
        stopLoading()
        hideLoginProgress()
        SoltenorSnackbarManager.showError(loginScreenLayout, R.string.comment_error_message_generic, Snackbar.LENGTH_LONG)
    }

    override fun showErrorThenLoginScreen() {
        // The login screen appears only once the short snackbar is dismissed, through the
        // listener's onDismissed.
        SoltenorSnackbarManager.show(SoltenorSnackbarManager.getErrorSnackbar(
                loginScreenLayout, R.string.comment_error_message_generic, Snackbar.LENGTH_SHORT)!!
                .eventListener(object : SoltenorSnackbarEventListenerAdapter() {
                    override fun onDismissed() {
                        showLoginScreen()
                    }
                }))
    }

    override fun showLoginProgress() {
        setLoginButtonEnabled(false)
        loginButtonProgress.visibility = View.VISIBLE
    }

    override fun showLoginScreen() {
        stopLoading()
        hideLoginProgress()
        loginMessageContainer.visibility = View.VISIBLE
        loginButtonContainer.visibility = View.VISIBLE
    }

    override fun startLiveSession(roomName: String) {
        val intent = LiveSoltenorViewerActivity.createIntent(roomName)
        // The class is set explicitly on the intent returned by createIntent so it targets
        // LiveSoltenorViewerActivity in this package.
        intent.setClass(this, LiveSoltenorViewerActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun startLoading() {
        loadingView.startAnimation()
    }

    override fun startSoltenorWithOid(description: SoltenorDescription) {
        // Opens the description as a deep-link launch and does not finish this activity.
        CanvasLauncher(this, description, LaunchParameters.Source.FROM_DEEP_LINK).openFromLink().launch()
    }

    override fun startViewLink(token: String) {
        ShareLinkRouterActivity.startActivityWith(this, token)
    }

    override fun stopLoading() {
        loadingView.stopAnimation()
    }

    override fun bindPresenter(presenter: LoginContract.Presenter) {
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle without further calls from the view.
        presenter.bindView(this)
        lifecycle.addObserver(presenter)
    }

    companion object {
        private const val ARG_LOGIN_FLOW = "ARG_LOGIN_FLOW"

        /**
         * The LoginFlow enum is stored as a Serializable extra under ARG_LOGIN_FLOW; getLoginFlow
         * reads it back and falls back to NORMAL_LOGIN if it is absent.
         */
        fun createIntent(context: Context, flow: LoginFlow): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(ARG_LOGIN_FLOW, flow)
            return intent
        }
    }
}
