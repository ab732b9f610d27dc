/*
 * One event posted in batches by sendEvents, where Kotlin names differ from JSON keys: for
 * example, trackingId is sent as tracking_oid and currentStep as current_step_number.
 */
package com.soltenor.android.network.analytics

import com.squareup.moshi.Json

data class TrackingEvent(
    @field:Json(name = "current_step_number") val currentStep: Int,
    @field:Json(name = "total_step_count") val totalStepCount: Int,
    @field:Json(name = "active_time") val activeTime: Float,
    @field:Json(name = "tracking_oid") val trackingId: String,
    @field:Json(name = "session_id") val sessionId: String,
    @field:Json(name = "device_id") val deviceId: String,
    @field:Json(name = "soltenor_type") val soltenorType: String
)
