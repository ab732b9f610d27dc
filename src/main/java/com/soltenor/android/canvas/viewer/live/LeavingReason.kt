/*
 * Reasons a follower left a live session; LiveLogger logs each string under the reason key.
 */
package com.soltenor.android.canvas.viewer.live

enum class LeavingReason(val reason: String) {
    PRESENTATION_ENDED("presentation_ended"),
    NETWORK_ERROR("network_error"),
    USER_DISCONNECTED("user_disconnected")
}
