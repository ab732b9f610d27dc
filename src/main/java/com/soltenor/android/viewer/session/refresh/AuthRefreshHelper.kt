/*
 * Re-authenticates only while logged in with network available. Otherwise refreshAuthAndThen calls
 * complete at once, so callers always continue.
 */
package com.soltenor.android.viewer.session.refresh

import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.viewer.session.LoginModel

class AuthRefreshHelper(private val loginModel: LoginModel,
                        private val networkInfo: NetworkInformation) {

    private fun canRefresh(): Boolean {
        return loginModel.isLoggedIn() && networkInfo.isAvailable
    }

    fun refreshAuthAndThen(complete: () -> Unit) {
        if (canRefresh()) {
            loginModel.refreshAuthentication(complete)
        } else {
            complete()
        }
    }
}
