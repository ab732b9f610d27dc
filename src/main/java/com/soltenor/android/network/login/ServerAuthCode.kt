/*
 * Moshi model mapping the JSON field code to serverAuthCode.
 */
package com.soltenor.android.network.login

import com.squareup.moshi.Json

data class ServerAuthCode(
        @Json(name = "code") val serverAuthCode: String
)
