package com.soltenor.android.commons.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.webkit.CookieManager
import android.webkit.ValueCallback

import androidx.appcompat.app.AppCompatActivity

import com.soltenor.android.commons.R
import com.soltenor.android.commons.browser.BrowserStyle
import com.soltenor.android.commons.browser.launchCustomTabs
import com.soltenor.android.commons.embeddedwebview.BrowserFlowType
import com.soltenor.android.commons.embeddedwebview.EmbeddedWebViewActivity
import com.soltenor.android.commons.logs.CustomTabsLaunched
import com.soltenor.android.commons.logs.EmbeddedBrowserLaunched
import com.soltenor.android.commons.logs.LoginDeepLinkCaught
import com.soltenor.android.commons.logs.sendLogEvent

import kotlinx.android.parcel.Parcelize

/**
 * Handles the initiation and response part of the OAuth flow.
 *
 * It is expected to be launched with Intents created by [createIntent] containing
 * additional data such as the login request, the package of the browser to use and
 * its desired look. If the launch parameters are missing, it tries to launch the
 * cold start action provided by the [android.app.Application] class, since the
 * Activity has then been cold started by the [RedirectUriReceiverActivity].
 *
 * When the user completes the authentication, the response arrives via
 * [onActivityResult] or via [onNewIntent], and it is returned to the caller
 * as the result of this Activity.
 */
class UnifiedLoginActivity : AppCompatActivity() {

    /**
     * An empty browserPackage selects the embedded WebView instead of Custom Tabs.
     */
    @Parcelize
    data class Parameters(
        val request: UnifiedLoginRequest,
        val browserPackage: String,
        val style: BrowserStyle
    ) : Parcelable

    /**
     * Saved across recreation, so coming back from the browser ends the flow instead of opening
     * the browser again.
     */
    private var isAuthStarted = false
    /**
     * Reported in the deep-link log event. It is not kept in the saved instance state.
     */
    private var isHandledActivityResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unified_login)

        if (savedInstanceState != null) {
            isAuthStarted =
                savedInstanceState.getBoolean(STATE_AUTH_STARTED)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent lets onResume read the redirect URI from it.
        setIntent(intent)
        sendLogEvent(LoginDeepLinkCaught(isHandledActivityResult))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_AUTH_STARTED, isAuthStarted)
    }

    override fun onResume() {
        super.onResume()

        // The first resume opens the browser. Any later resume, including the one after
        // onNewIntent delivers the redirect, ends the flow with whatever data the current intent
        // holds.
        if (!isAuthStarted) {
            // Authentication has not been started yet
            startAuthentication()
        } else {
            // Authentication already started, return the redirect result to the caller
            handleRedirectResult(intent)
        }
    }

    private fun startAuthentication() {
        val parameters: Parameters? = intent.getParcelableExtra(LAUNCH_PARAMETERS)

        if (parameters != null) {
            // Launched with parameters, show browser
            showBrowser(parameters)
            isAuthStarted = true
        } else {
            // App might have been launched without auth parameters because of the RedirectUriReceiverActivity.
            // In this case, we need to check whether the app can launch itself. We do that by asking the
            // application, if it is a LoginConfigurationProvider, for its cold start action.

            val application = application as? LoginConfigurationProvider

            // With no provider or no cold start action there is nothing to hand the redirect to,
            // so the login is cancelled.
            if (application == null) {
                setResult(Activity.RESULT_CANCELED)
            } else {
                val coldStartAction = application.configuration.getColdStartAction(this)

                if (coldStartAction == null) {
                    setResult(Activity.RESULT_CANCELED)
                } else {
                    // The cold start action gets the redirect URI as its data.
                    coldStartAction.data = intent.data
                    startActivity(coldStartAction)
                }
            }
            // The screen closes on both paths, because no login is in progress to wait for.
            finish()
        }
    }

    private fun showBrowser(parameters: Parameters) {
        if (parameters.browserPackage.isNotEmpty()) {
            val browserPackage = parameters.browserPackage
            val uri = Uri.parse(parameters.request.loginUrl)
            launchCustomTabs(this, browserPackage, uri, parameters.style)
            sendLogEvent(CustomTabsLaunched(parameters.browserPackage))
        } else {
            startEmbeddedBrowser(parameters)
            sendLogEvent(EmbeddedBrowserLaunched)
        }
    }

    private fun startEmbeddedBrowser(parameters: Parameters) {
        val uri = Uri.parse(parameters.request.loginUrl)

        startActivityForResult(
            EmbeddedWebViewActivity.createLaunchIntent(
                this,
                uri,
                BrowserFlowType.SSO_LOGIN,
                parameters.request.redirectUrl
            ),
            WEB_VIEW_LOGIN_REQUEST
        )
    }

    private fun handleRedirectResult(intent: Intent?) {
        // Closing the browser without a redirect leaves no data, which is reported as a cancel.
        if (intent?.data != null)
            setResult(Activity.RESULT_OK, intent)
        else
            setResult(Activity.RESULT_CANCELED)
        isHandledActivityResult = true
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WEB_VIEW_LOGIN_REQUEST) {
            // Cookies are cleared before the result is reported, so the next embedded login starts
            // with no session. This CookieManager is shared by every WebView in the app.
            clearEmbeddedWebViewCookies()
            handleRedirectResult(data)
        }
    }

    private fun clearEmbeddedWebViewCookies() {
        val cookieManager = CookieManager.getInstance()
        // removeAllCookies exists only from API 21, so older versions use the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(object : ValueCallback<Boolean> {
                override fun onReceiveValue(success: Boolean?) {
                    Log.d("WebView", "Cookies are removed: $success")
                }
            })
        } else {
            @Suppress("DEPRECATION")
            cookieManager.removeAllCookie()
        }
    }

    companion object {

        private const val STATE_AUTH_STARTED = "STATE_AUTH_STARTED"
        private const val LAUNCH_PARAMETERS = "LAUNCH_PARAMETERS"
        /**
         * Request code matched in onActivityResult.
         */
        private const val WEB_VIEW_LOGIN_REQUEST = 123

        fun createIntent(context: Context, parameters: Parameters): Intent {
            val intent = Intent(context, UnifiedLoginActivity::class.java)
            intent.putExtra(LAUNCH_PARAMETERS, parameters)
            return intent
        }

        fun createResponseHandlingIntent(context: Context, data: Uri?): Intent {
            return Intent(context, UnifiedLoginActivity::class.java).apply {
                this.data = data
                // CLEAR_TOP with SINGLE_TOP sends the redirect to a running login screen through
                // onNewIntent. If none is running, a fresh one starts without parameters and takes
                // the cold-start path.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }
}
