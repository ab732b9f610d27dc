/*
 * Body of identifyViewer, tying a name and email to a device id.
 */
package com.soltenor.android.network.analytics

import com.squareup.moshi.Json

data class ViewerIdentificationEvent(
    @field:Json(name = "name") val name: String,
    @field:Json(name = "email") val email: String,
    @field:Json(name = "device_id") val deviceId: String
)
