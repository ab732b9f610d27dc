/*
 * Starts a license refresh only when the user is logged in, the network is available and no
 * earlier refresh is pending. The model's complete callback clears the pending flag.
 */
package com.soltenor.android.viewer.session.refresh

import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.viewer.session.LoginModel

class LicenseRefreshHelper(private val loginModel: LoginModel,
                           private val networkInfo: NetworkInformation) {
    private var refreshInProgress = false

    private fun canRefresh(): Boolean {
        return loginModel.isLoggedIn() && networkInfo.isAvailable
    }

    fun refreshLicense() {
        if (canRefresh() && !refreshInProgress) {
            refreshInProgress = true
            loginModel.refreshLicense {refreshInProgress = false }
        }
    }
}
