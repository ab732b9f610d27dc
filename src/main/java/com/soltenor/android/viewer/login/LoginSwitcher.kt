/*
 * Builds the intent that opens a login screen, choosing between the unified login activity and the
 * legacy one by a remote-config flag. With the flag on, doLogout picks LoginFlow.LOGOUT or
 * NORMAL_LOGIN; with it off, the legacy helper passes the flag on.
 */
package com.soltenor.android.viewer.login

import android.content.Context
import android.content.Intent

import com.soltenor.android.abtest.RemoteConfig

class LoginSwitcher(private val remoteConfig: RemoteConfig) {

    private fun createLegacyLoginIntent(context: Context, doLogout: Boolean): Intent {
        // The two-argument legacy overload is used only when logging out; otherwise the
        // one-argument form runs.
        return if (doLogout) {
            com.soltenor.android.viewer.login.legacy.LoginActivity.createLoginIntent(context, doLogout)
        } else {
            com.soltenor.android.viewer.login.legacy.LoginActivity.createLoginIntent(context)
        }
    }

    fun createLoginIntent(context: Context, doLogout: Boolean = false): Intent {
        val intent: Intent

        if (remoteConfig.isUnifiedLoginEnabled()) {
            val loginFlow = if (doLogout) {
                LoginFlow.LOGOUT
            } else {
                LoginFlow.NORMAL_LOGIN
            }
            intent = LoginActivity.createIntent(context, loginFlow)
        } else {
            intent = createLegacyLoginIntent(context, doLogout)
        }

        return intent
    }
}
