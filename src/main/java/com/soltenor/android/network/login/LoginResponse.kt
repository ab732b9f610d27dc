/*
 * Holds a Moshi-decoded login reply, whose helpers classify it by exact string matches against
 * companion constants.
 */
package com.soltenor.android.network.login

import com.squareup.moshi.Json

data class LoginResponse(
        @Json(name = "status") val status: String,
        @Json(name = "error") val error: String
) {
    /**
     * Looks only at error and ignores status.
     */
    fun isSAMLSsoEnforced(): Boolean = error == ERROR_SAML_ENFORCED
    fun isSuccessFull(): Boolean = status == STATUS_OK

    companion object {
        const val STATUS_OK = "OK"
        const val ERROR_SAML_ENFORCED = "user_saml_enforced"
    }
}
