/*
 * Migration task that ends a Facebook or Google social login recorded in UserDataPersister.
 * isPending reports work only while the stored login type is 1 or 2. execute then takes the
 * matching disconnect path, and both paths set type 4 so the task stops being pending. Facebook
 * cleanup runs on the caller's thread, while Google revocation runs on a thread of its own.
 */
package com.soltenor.android.application.migration.social

import android.content.Context
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.soltenor.android.application.migration.MigrationTask
import com.soltenor.android.utility.preferences.PreferenceHelper
import com.soltenor.android.utility.preferences.UserPreferenceHelper
import com.soltenor.android.viewer.session.UserDataPersister

/**
 * Disconnects users who are logged in with Facebook or Google from their social auth.
 */
class SocialDisconnect(
        private val applicationContext: Context,
        private val userDataPersister: UserDataPersister
) : MigrationTask {

    override fun execute() {
        try {
            // Any Throwable from either path is swallowed. If one is thrown before setLoginType(4)
            // runs, the stored type stays 1 or 2 and isPending keeps returning true.
            when (userDataPersister.getLoginType()) {
                // Facebook login
                1 -> disconnectFacebook()
                // Google login
                2 -> disconnectGoogle()
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun isPending() =
            when (userDataPersister.getLoginType()) {
                1 -> true
                2 -> true
                else -> false
            }

    private fun disconnectFacebook() {
        // Both stored Facebook token entries are cleared before the SDK logout.
        val prefs: PreferenceHelper = UserPreferenceHelper()
        prefs.clearPreference(applicationContext, FACEBOOK_ACCESS_TOKEN_VALID_UNTIL)
        prefs.clearPreference(applicationContext, FACEBOOK_ACCESS_TOKEN)
        LoginManager.getInstance().logOut()
        // Mark the user as no longer logged in with a social account
        userDataPersister.setLoginType(4)
    }

    @Suppress("DEPRECATION")
    private fun disconnectGoogle() {
        Thread(Runnable {
            val client: GoogleApiClient = GoogleApiClient.Builder(applicationContext).apply {
                addApi(Auth.GOOGLE_SIGN_IN_API)
            }.build()

            // blockingConnect waits until the connection attempt ends, which is why this work runs
            // on a separate thread. If the connection fails, no revoke is requested.
            client.blockingConnect()
            if (client.isConnected) {
                Auth.GoogleSignInApi.revokeAccess(client).setResultCallback(object : ResultCallback<Status> {
                    override fun onResult(status: Status) {
                        // Checked again because the client may have lost its connection before the
                        // revoke result arrived.
                        if (client.isConnected) {
                            client.disconnect()
                        }
                    }
                })
            }
        }).start()

        // Set right after the thread starts, without waiting for revocation, so isPending turns
        // false whatever the revoke outcome.
        userDataPersister.setLoginType(4)
    }

    companion object {
        private val FACEBOOK_ACCESS_TOKEN = "facebook_access_token"
        private val FACEBOOK_ACCESS_TOKEN_VALID_UNTIL = "facebook_access_token_valid_until"
    }
}
