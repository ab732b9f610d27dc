/*
 * Moshi-mapped settings for the onboarding notification; constructor defaults are 48 hours delay,
 * 2 opens and 60 active seconds.
 */
package com.soltenor.android.notification.onboarding

import com.squareup.moshi.Json

data class OnBoardingNotificationParams(
    @Json(name = "notification_delay_hours") val notificationDelayHours: Double = 48.0,
    @Json(name = "expected_opens") val expectedOpens: Int = 2,
    @Json(name = "expected_active_time_seconds") val expectedActiveTimeSeconds: Int = 60
)
