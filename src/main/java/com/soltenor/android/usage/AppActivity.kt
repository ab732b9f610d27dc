/*
 * Usage totals around the current session, stored as JSON via Moshi; the Json annotations fix the
 * snake_case keys, and every field defaults to zero.
 */
package com.soltenor.android.usage

import com.squareup.moshi.Json

data class AppActivity(
        @field:Json(name = "current_session") val currentSession: ActivitySession = ActivitySession(),
        @field:Json(name = "max_session_active_time_seconds") val maximumActiveTimeSeconds: Long = 0,
        @field:Json(name = "number_of_sessions") val numberOfSessions: Int = 0,
        @field:Json(name = "accumulated_active_time_seconds") val accumulatedActiveTimeSeconds: Long = 0
)
