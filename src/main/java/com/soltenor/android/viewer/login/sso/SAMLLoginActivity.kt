/*
 * Hosts the SAML login round trip. It opens the URL from its launch extra in a Custom Tabs browser
 * or, when none is found, in an embedded web view, then returns the redirect to its caller. The
 * isAuthStarted flag, kept across recreation, lets onResume tell the first start from the return.
 * A Custom Tabs redirect arrives through onNewIntent and the web view's through onActivityResult;
 * both end in handleRedirectResult.
 */
package com.soltenor.android.viewer.login.sso

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.soltenor.android.R
import com.soltenor.android.commons.browser.BrowserFinder
import com.soltenor.android.commons.browser.launchCustomTabs
import com.soltenor.android.commons.browser.BrowserStyle
import com.soltenor.android.commons.browser.CustomTabsBrowserSelector
import com.soltenor.android.commons.embeddedwebview.BrowserFlowType
import com.soltenor.android.commons.embeddedwebview.EmbeddedWebViewActivity

class SAMLLoginActivity : AppCompatActivity() {

    private var isAuthStarted = false

    /**
     * A redirect URI in the intent's data yields RESULT_OK with that intent, from which
     * SAMLAccessProvider reads the token; anything else reports RESULT_CANCELED.
     */
    private fun handleRedirectResult(intent: Intent?) {
        if (intent?.data != null) {
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }

        finish()
    }

    private fun showBrowser(loginUrl: Uri) {
        val currentBrowserRole = CustomTabsBrowserSelector().selectBrowser(BrowserFinder.listAllBrowsers(this))

        if (currentBrowserRole?.packageName != null) {
            launchCustomTabs(this, currentBrowserRole.packageName, loginUrl, BrowserStyle(R.color.dark_steel))
        } else {
            startActivityForResult(EmbeddedWebViewActivity.createLaunchIntent(this, loginUrl,
                    BrowserFlowType.SSO_LOGIN, SOLTENOR_SCHEMA), WEBVIEW_SSO_REQUEST)
        }
    }

    private fun startAuthentication() {
        // Without the URL there is nothing to open, so the activity finishes cancelled at once.
        val loginUrl: Uri? = intent.getParcelableExtra(SAMLAccessProvider.ARG_LOGIN_URL)

        if (loginUrl != null) {
            showBrowser(loginUrl)
            isAuthStarted = true
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == WEBVIEW_SSO_REQUEST) {
            handleRedirectResult(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_saml_login)

        if (savedInstanceState != null) {
            isAuthStarted = savedInstanceState.getBoolean(STATE_AUTH_STARTED)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent lets onResume see the redirect URI. The launch intent carries only
        // the extra and no data, so it would end cancelled.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        if (!isAuthStarted) {
            startAuthentication()
        } else {
            handleRedirectResult(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the flag stops a recreated activity from opening the browser a second time.
        outState.putBoolean(STATE_AUTH_STARTED, isAuthStarted)
    }

    companion object {
        private const val STATE_AUTH_STARTED = "STATE_AUTH_STARTED"
        private const val SOLTENOR_SCHEMA = "soltenor://"

        private const val WEBVIEW_SSO_REQUEST = 123
    }
}
