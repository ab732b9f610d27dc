/*
 * Shows a WebView with JavaScript enabled that loads the URI from the launch intent. In the SSO
 * flow it finishes with the first loaded URL that starts with the exit URL. createLaunchIntent
 * writes the three extras that onCreate reads back. The WebViewClient callbacks share the
 * loadingFinished and redirect flags to tell redirects from finished loads. The back key steps
 * through WebView history before leaving.
 */
package com.soltenor.android.commons.embeddedwebview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.soltenor.android.commons.R

class EmbeddedWebViewActivity : AppCompatActivity() {

    /**
     * Set when a page finishes with no redirect in between. It is cleared whenever a page starts
     * or a new URL is intercepted.
     */
    private var loadingFinished = false
    /**
     * Set when a new URL is intercepted before the current page finished; the next onPageFinished
     * clears it.
     */
    private var redirect = false
    private lateinit var exitUrl: String
    private lateinit var browserFlowType: BrowserFlowType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_embedded_webview)

        browserFlowType = intent?.extras?.getSerializable(BROWSER_FLOW_TYPE) as BrowserFlowType
        val uri = intent?.extras?.getParcelable<Uri>(URI) ?: Uri.parse("")
        exitUrl = intent?.extras?.getString(EXIT_URL) ?: ""

        setSupportActionBar(findViewById<Toolbar>(R.id.webview_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<WebView>(R.id.webview).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    if (!redirect) loadingFinished = true
                    else redirect = false

                    // Runs on every finished page, redirect or not, so a redirect step that
                    // matches the exit URL also ends the flow.
                    checkExitCondition(url ?: "")
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    loadingFinished = false
                }

                override fun shouldOverrideUrlLoading(webView: WebView?, urlNewString: String?): Boolean {
                    if (!loadingFinished)
                        redirect = true
                    loadingFinished = false
                    // Loading the URL here and returning true keeps every navigation, redirects
                    // included, inside this same WebView.
                    this@EmbeddedWebViewActivity.findViewById<WebView>(R.id.webview).loadUrl(urlNewString)
                    return true
                }
            }
        }.loadUrl(uri.toString())
    }

    private fun checkExitCondition(url: String) {
        when (browserFlowType) {
            BrowserFlowType.SSO_LOGIN -> checkSSOExitCondition(url)
            BrowserFlowType.SIMPLE_BROWSER -> {}
        }
    }

    private fun checkSSOExitCondition(url: String) {
        // With no exit URL, the SSO flow never finishes by itself.
        if (exitUrl.isNotEmpty()) {
            if (url.startsWith(exitUrl)) {
                val intent = Intent().apply {
                    data = Uri.parse(url)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the BACK key and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
            return true
        }
        // If it wasn't the BACK key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * onBackPressed does not go through onKeyDown, so the up arrow leaves the activity without
     * walking back the WebView history.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        private const val BROWSER_FLOW_TYPE = "browserFlowType"
        private const val URI = "uri"
        private const val EXIT_URL = "exitUrl"

        /**
         * The defaults give a plain browser that never finishes by itself on a URL.
         */
        fun createLaunchIntent(
            context: Context,
            uri: Uri,
            browserFlowType: BrowserFlowType = BrowserFlowType.SIMPLE_BROWSER,
            exitUrl: String = ""
        ): Intent {
            return Intent(context, EmbeddedWebViewActivity::class.java).apply {
                putExtra(BROWSER_FLOW_TYPE, browserFlowType)
                putExtra(URI, uri)
                putExtra(EXIT_URL, exitUrl)
            }
        }
    }
}
