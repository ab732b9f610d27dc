package com.soltenor.android.viewer.session

import android.content.Context

import com.soltenor.android.viewer.session.refresh.RefreshPolicy

interface LoginModel {
    var authRefreshPolicy: RefreshPolicy
    var licenseRefreshPolicy: RefreshPolicy

    companion object {
        /**
         * Stored as the login type both after a failed license request and after a successful
         * completeLogin.
         */
        const val TYPE_NONE = 4
    }

    fun completeLogin(token: String, callback: LoginCallback)

    fun isLoggedIn(): Boolean

    fun logout(context: Context)

    fun refreshAuthentication(complete: () -> Unit)

    fun refreshLicense(complete: () -> Unit)
}
