/*
 * Contract for single sign-on providers. signIn starts the flow, requestCode names the activity
 * request it uses, and onSignInResult takes the returned result and reports through
 * SignInCallback.
 */
package com.soltenor.android.viewer.login.sso

import android.content.Intent
import android.os.Bundle

interface SsoProvider {
    val requestCode: Int

    fun onSignInResult(requestCode: Int,
                       resultCode: Int,
                       data: Intent?,
                       callback: SignInCallback)

    fun signIn(parameters: Bundle)

    fun silentSignIn(callback: SignInCallback)

    interface SignInCallback {
        fun onFailure(error: SignInError)
        fun onSuccess(loginType: Int)
    }
}
