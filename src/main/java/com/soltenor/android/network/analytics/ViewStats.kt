/*
 * Session and putma_id_hash counts requested by the stats query in getViewStatistics.
 */
package com.soltenor.android.network.analytics

import com.squareup.moshi.Json

data class ViewStats(
    @field:Json(name = "count_session_id") val sessionsNumber: Int,
    @field:Json(name = "count_putma_id_hash") val viewersNumber: Int
)
