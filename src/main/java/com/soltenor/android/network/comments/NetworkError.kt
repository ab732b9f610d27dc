/*
 * Moshi-mapped error body carrying a message, a code and details, all as strings.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json

data class NetworkError(@Json(name = "message") val message: String,
                             @Json(name = "code")    val code: String,
                             @Json(name = "details") val details: String)
