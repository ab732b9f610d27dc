/*
 * Holds the nullable message and code of a failed collaborators request, and code can be matched
 * against the two known refusal constants.
 */
package com.soltenor.android.network.collaborators

import com.squareup.moshi.Json

data class CollaboratorsErrorResponse(
    @Json(name = "message") val message: String?,
    @Json(name = "code") val code: String?
) {
     companion object {
         const val NOT_SOLTENOR_USER = "EMAIL_NOT_REGISTERED"
         const val REQUESTED_ROLE_NOT_SUPPORTED_BY_LICENSE = "REQUESTED_ROLE_NOT_SUPPORTED_BY_LICENSE"
     }
}
