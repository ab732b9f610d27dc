/*
 * Moshi model for a social sign-in result: a success flag, an optional error code and message, and
 * the user's email.
 */
package com.soltenor.android.network.login

import com.squareup.moshi.Json

data class SocialAuthResponse(
        @Json(name = "success") val isSuccessful: Boolean,
        @Json(name = "error_code") val errorCode: Int?,
        @Json(name = "error_string") val errorMessage: String?,
        @Json(name = "user_email") val userEmail: String

) {
    companion object {
        /**
         * Named errorCode values.
         */
        const val SAML_SSO_ENFORCED = 1009
        const val ASSOCIATION_NEEDED = 3001
    }


}
