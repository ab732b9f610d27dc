/*
 * Outcomes of joining a live session, each with the string LiveLogger sends as failure_reason;
 * NONE stands for a successful join.
 */
package com.soltenor.android.canvas.viewer.live

enum class FailureReason(val reason: String) {
    NONE(""),
    ACCESS_CODE_REQUIRED("access_code_required"),
    SESSION_NOT_FOUND("session_not_found"),
    INVALID_ACCESS_CODE("invalid_access_code"),
    NETWORK_ERROR("network_error"),
    INTERNAL_ERROR("internal_error")
}
