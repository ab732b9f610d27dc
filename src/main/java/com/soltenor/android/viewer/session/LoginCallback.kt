/*
 * Reports a login's outcome: success with its login type, or failure.
 */
package com.soltenor.android.viewer.session

interface LoginCallback {
    fun onSuccess(loginType: Int)
    fun onFailure()
}
