/*
 * Describes why a sign-in did not succeed: a Type, the login type it concerns, and an email that
 * is empty unless given. Each factory fixes the Type, and only samlEnforced sets the email.
 */
package com.soltenor.android.viewer.login.sso

data class SignInError(val type: Type, val loginType: Int, val email: String = "") {

    enum class Type {
        SING_IN_FAILED, SING_IN_CANCELED, ASSOCIATION_NEEDED, SAML_SSO_ENFORCED
    }

    companion object {
        fun associationNeeded(loginType: Int): SignInError {
            return SignInError(SignInError.Type.ASSOCIATION_NEEDED, loginType)
        }

        fun samlEnforced(loginType: Int, email: String): SignInError {
            return SignInError(SignInError.Type.SAML_SSO_ENFORCED, loginType, email)
        }

        fun signInCancelled(loginType: Int): SignInError {
            return SignInError(SignInError.Type.SING_IN_CANCELED, loginType)
        }

        fun signInFailed(loginType: Int): SignInError {
            return SignInError(SignInError.Type.SING_IN_FAILED, loginType)
        }
    }
}
