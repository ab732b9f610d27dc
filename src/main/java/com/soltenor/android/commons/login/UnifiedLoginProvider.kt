/*
 * Builds the intent that starts the login activity with a browser chosen from those installed,
 * then turns that activity's result into a login result. The result code is checked first, and
 * only on success is the token read from the returned intent's data URI under the key in the
 * companion object.
 */
package com.soltenor.android.commons.login

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import com.soltenor.android.commons.browser.BrowserFinder
import com.soltenor.android.commons.browser.BrowserSelector
import com.soltenor.android.commons.browser.BrowserStyle

class UnifiedLoginProvider(
        private val browserSelector: BrowserSelector
) {
    fun createIntent(context: Context, request: UnifiedLoginRequest, style: BrowserStyle = BrowserStyle()): Intent {
        // The selector chooses among all browsers found on the device, and a null choice becomes
        // an empty package name in the activity parameters.
        val selectedBrowser = browserSelector.selectBrowser(BrowserFinder.listAllBrowsers(context))
        return UnifiedLoginActivity.createIntent(context, UnifiedLoginActivity.Parameters(request, selectedBrowser?.packageName ?: "", style))
    }

    /**
     * A null intent, a null data URI or a missing token query parameter each yield null.
     */
    private fun extractAccessToken(intent: Intent?): String? {
        return intent?.data?.getQueryParameter(TOKEN_QUERY_PARAMETER_KEY)
    }

    /**
     * Only RESULT_OK goes on to token parsing, and any code other than OK or canceled counts as
     * failure.
     */
    fun parseResult(resultCode: Int, intent: Intent?): UnifiedLoginResult =
        when (resultCode) {
            RESULT_OK -> parseResult(intent)
            RESULT_CANCELED -> UnifiedLoginCancel
            else -> UnifiedLoginFailure
        }

    fun parseResult(intent: Intent?): UnifiedLoginResult =
            extractAccessToken(intent)
                    .let { token ->
                        if (token != null) {
                            UnifiedLoginSuccess(token)
                        } else {
                            UnifiedLoginFailure
                        }
                    }

    companion object {
        const val UNIFIED_LOGIN_REQUEST_CODE = 4018
        const val TOKEN_QUERY_PARAMETER_KEY = "token"
    }
}
