/*
 * Runs SAML single sign-on as an SsoProvider. signIn turns a parameter Bundle into a login URL and
 * starts SAMLLoginActivity for a result, and the host later forwards that result to
 * onSignInResult. There, a matching OK result hands the token from the returned URI to LoginModel,
 * while any other outcome reports a failure or cancellation of login type 5 to the callback.
 */
package com.soltenor.android.viewer.login.sso

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.soltenor.android.viewer.session.LoginModel

class SAMLAccessProvider(private val parentActivity: Activity,
                         private val loginModel: LoginModel): SsoProvider {

    override val requestCode: Int
        get() = SAML_REQUEST_CODE

    /**
     * Reads the Bundle keys written by Parameters.build. For Parameters("d1") the query becomes
     * product=next&device_id=d1, because an empty email is left out while device_id is always
     * added.
     */
    private fun buildSAMLLoginUrl(parameters: Bundle): Uri {
        val builder = Uri.parse(SAML_LOGIN_URL).buildUpon()

        val email = parameters.getString(SIGN_IN_PARAM_EMAIL) ?: ""
        val deviceId = parameters.getString(SIGN_IN_PARAM_DEVICE_ID) ?: ""

        builder.appendQueryParameter("product", "next")

        if (email.isNotEmpty()) {
            builder.appendQueryParameter("email", email)
        }

        builder.appendQueryParameter("device_id", deviceId)

        return builder.build()
    }

    private fun getAccessToken(link: Uri?): String {
        // Empty when the URI or its token parameter is missing; that empty value still goes to
        // loginWithSAML.
        return link?.getQueryParameter("token") ?: ""
    }

    override fun onSignInResult(requestCode: Int, resultCode: Int, data: Intent?,
                                callback: SsoProvider.SignInCallback) {

        if (requestCode == SAML_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                loginModel.loginWithSAML(getAccessToken(data?.data), callback)
            } else {
                callback.onFailure(SignInError.signInCancelled(5))
            }
        } else {
            callback.onFailure(SignInError.signInFailed(5))
        }
    }

    override fun signIn(parameters: Bundle) {
        val launchIntent = Intent(parentActivity, SAMLLoginActivity::class.java)
        launchIntent.putExtra(ARG_LOGIN_URL, buildSAMLLoginUrl(parameters))

        parentActivity.startActivityForResult(launchIntent, SAML_REQUEST_CODE)
    }

    override fun silentSignIn(callback: SsoProvider.SignInCallback) {
        throw NotImplementedError("Method silentSignIn not implemented")
    }

    /**
     * Packs the device id and optional email under the keys buildSAMLLoginUrl reads back.
     */
    class Parameters(val deviceId: String, val email: String = "") {
        fun build(): Bundle {
            return Bundle().apply {
                this.putString(SIGN_IN_PARAM_EMAIL, email)
                this.putString(SIGN_IN_PARAM_DEVICE_ID, deviceId)
            }
        }
    }

    companion object {
        private const val SIGN_IN_PARAM_EMAIL = "SIGN_IN_PARAM_EMAIL"
        private const val SIGN_IN_PARAM_DEVICE_ID = "SIGN_IN_PARAM_DEVICE_ID"
        private val SAML_LOGIN_URL = System.getProperty("soltenor.saml.url", "https://sso.example") + "/login/saml/native/"
        private const val SAML_REQUEST_CODE = 4537

        const val ARG_LOGIN_URL = "ARG_LOGIN_URL"
    }
}
