/*
 * Body returned by sendEvents: a server message and numeric code.
 */
package com.soltenor.android.network.analytics

import com.squareup.moshi.Json

data class SoltenorAnalyticsResponse(
    @field:Json(name = "message") val message: String,
    @field:Json(name = "code") val code: Int
)
