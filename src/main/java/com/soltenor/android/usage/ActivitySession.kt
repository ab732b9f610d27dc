/*
 * Moshi-mapped session record: seconds of active time and the latest activity timestamp.
 */
package com.soltenor.android.usage

import com.squareup.moshi.Json

data class ActivitySession(
        @field:Json(name = "active_time_seconds") val activeTimeSeconds: Long = 0,
        @field:Json(name = "recent_activity") val recentActivity: Long = 0
)
