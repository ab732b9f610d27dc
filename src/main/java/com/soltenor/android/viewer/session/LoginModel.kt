package com.soltenor.android.viewer.session

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.soltenor.android.viewer.login.sso.SsoProvider
import com.soltenor.android.viewer.session.refresh.RefreshPolicy

interface LoginModel {
    var authRefreshPolicy: RefreshPolicy
    var licenseRefreshPolicy: RefreshPolicy

    companion object {
        /**
         * Stored as the login type both after a failed license request and after a successful
         * completeLogin.
         */
        const val TYPE_NONE = 4
    }

    fun completeLogin(token: String, callback: LoginCallback)

    fun isLoggedIn(): Boolean

    fun logout(context: Context)

    fun refreshAuthentication(complete: () -> Unit)

    fun refreshLicense(complete: () -> Unit)

    // Sign-in members of the legacy login screen and its SSO providers. Login types: 1 Facebook,
    // 2 Google, 3 email, 5 SAML.

    fun cancelLogin()

    fun createSsoProviders(activity: FragmentActivity)

    fun getLoginType(): Int

    fun getUserData(): UserData

    fun loginWithFacebook(token: String, callback: SsoProvider.SignInCallback)

    fun loginWithGoogle(token: String, callback: SsoProvider.SignInCallback)

    fun loginWithSAML(token: String, callback: SsoProvider.SignInCallback)

    /**
     * Hands an activity result to the provider of its request code. Returns that provider's login
     * type while its sign-in is still running, else TYPE_NONE.
     */
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?, callback: SsoProvider.SignInCallback): Int

    fun signInWithEmail(email: String, password: String, callback: SsoProvider.SignInCallback)

    fun signInWithEmailToken(token: String, loginType: Int, callback: SsoProvider.SignInCallback)

    fun signInWithFacebook()

    fun signInWithGoogle()

    fun signInWithSAML(deviceId: String, email: String)

    fun silentSignInWithFacebook(callback: SsoProvider.SignInCallback)

    fun silentSignInWithGoogle(callback: SsoProvider.SignInCallback)

    fun socialLogout(context: Context)
}
