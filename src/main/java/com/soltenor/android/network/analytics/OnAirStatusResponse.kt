/*
 * Moshi-mapped entry in the list returned by getOnAirStatus, pairing a tracking id, session and
 * putma_id_hash with step progress and a minimum server time.
 */
package com.soltenor.android.network.analytics

import com.squareup.moshi.Json

data class OnAirStatusResponse(
    @field:Json(name = "min_server_datetime") val minServerDateTime: Long,
    @field:Json(name = "tracking_oid") val trackingOid: String,
    @field:Json(name = "session_id") val sessionId: String,
    @field:Json(name = "putma_id_hash") val putmaIdHash: String,
    @field:Json(name = "max_step_number") val maxStepNumber: Int,
    @field:Json(name = "total_step_count") val totalStepCount: Int,
    @field:Json(name = "current_step_number") val currentStepNumber: Int
)
