package com.soltenor.android.canvas.viewer.live

/**
 * Outcome of a join attempt, logged under status when joining.
 */
enum class Status {
    SUCCESS,
    FAILURE,
    WAITING
}
