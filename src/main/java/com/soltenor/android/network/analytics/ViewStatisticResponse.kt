/*
 * Per-tracking-id result of getViewStatistics, with its counts nested in ViewStats.
 */
package com.soltenor.android.network.analytics

import com.squareup.moshi.Json

data class ViewStatisticResponse(

    @field:Json(name = "tracking_oid") val trackingOid: String,
    @field:Json(name = "stats") val stats: ViewStats
)
