/*
 * Moshi model holding the token read from the JSON field access_token.
 */
package com.soltenor.android.network.login

import com.squareup.moshi.Json

data class AccessToken(
        @Json(name = "access_token") val accessToken: String
)
