/*
 * Holds one organization administrator's user id and email, read from JSON.
 */
package com.soltenor.android.network.license

import com.squareup.moshi.Json

data class Admin (
        @Json(name = "user_id") val userId: String,
        @Json(name = "email") val email: String
)
