package com.soltenor.android.viewer.session

import android.content.Context

import com.soltenor.analytics.android.glassbox.AnalyticsManager
import com.soltenor.android.network.CookieManager
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.license.License
import com.soltenor.android.network.license.LicenseService
import com.soltenor.android.network.login.LoginResponse
import com.soltenor.android.network.login.LoginService
import com.soltenor.android.service.Service
import com.soltenor.android.viewer.session.refresh.AuthRefreshPolicy
import com.soltenor.android.viewer.session.refresh.RefreshPolicy
import com.soltenor.android.viewer.session.refresh.SimpleRefreshPolicy
import com.soltenor.android.viewer.utils.CrashReporterFacade

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginModelImpl(
        private val loginService: LoginService,
        private val licenseService: LicenseService,
        private val cookieManager: CookieManager,
        private val persister: UserDataPersister,
        private val userData: UserData,
        private val glassBox: AnalyticsManager

) : LoginModel {
    /**
     * The auth refresh time is kept in the persister, while the license time lives only in memory
     * and starts at 0, so a new instance refreshes the license on its first check.
     */
    override var authRefreshPolicy: RefreshPolicy = AuthRefreshPolicy(AUTH_REFRESH_INTERVAL, persister)
    override var licenseRefreshPolicy: RefreshPolicy = SimpleRefreshPolicy(LICENSE_REFRESH_INTERVAL)

    companion object {
        // Both intervals are in milliseconds: 2700000 is 45 minutes and 60000 is one minute.
        private const val AUTH_REFRESH_INTERVAL: Long = 2700000
        private const val LICENSE_REFRESH_INTERVAL: Long = 60000
    }

    // Falls back to the guest user id when the id is not numeric
    private fun asInt(s: String): Int {
        try {
            return Integer.parseInt(s)
        } catch (e: NumberFormatException) {
            return Integer.valueOf(License.guest.userId)
        }

    }

    private val hasGuestAuthCookie: Boolean
        get() {
            val cookie = cookieManager.getCookie(Service.BASE.url!!, "soltenor-auth")
            return cookie != null && cookieManager.isGuestAuthCookie(cookie)
        }

    private val hasValidSession: Boolean
        get() = cookieManager.hasValidCookie(Service.BASE.url!!, "auth-sessionid")

    private val isAuthenticated: Boolean
        get() {
            val cookie = cookieManager.getCookie(Service.BASE.url!!, "soltenor-auth")
            return cookie != null && !cookieManager.isGuestAuthCookie(cookie) && hasValidSession
        }

    private fun requestLicense(callback: LoginCallback, loginType: Int) {
        licenseService.license().enqueue(object : NetworkCallback<License>() {
            override fun onSuccess(license: License) {
                // A license response alone is not enough. A guest or missing auth cookie, or an
                // invalid session, goes through onFailure and clears any stored license.
                if (!isAuthenticated) {
                    onFailure(Exception("Invalid auth cookie"))
                    return
                }
                // Any exception here, including one thrown by callback.onSuccess, runs onFailure.
                // That resets the login type and clears the license.
                try {
                    glassBox.setUserId(asInt(license.userId))
                    persister.saveLicense(license)
                    persister.setLoginType(loginType)
                    userData.refresh(license)
                    authRefreshPolicy.markRefreshed()
                    licenseRefreshPolicy.markRefreshed()
                    callback.onSuccess(loginType)
                } catch (e: Exception) {
                    onFailure(e)
                }
            }

            override fun onFailure(e: Throwable) {
                persister.setLoginType(LoginModel.TYPE_NONE)
                persister.clearLicense()
                CrashReporterFacade.logException(e)
                callback.onFailure()
            }
        })
    }

    override fun completeLogin(token: String, callback: LoginCallback) {
        // Old cookies are removed first, so the cookie checks in requestLicense only see cookies
        // set by this login.
        cookieManager.removeCookies()
        loginService.completeLogin(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    requestLicense(callback, LoginModel.TYPE_NONE)
                } else {
                    CrashReporterFacade.logException(IOException("Failed to complete login with code: " + response.code()))
                    callback.onFailure()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CrashReporterFacade.logException(t)
                callback.onFailure()
            }
        })
    }

    override fun isLoggedIn(): Boolean {
        // A missing soltenor-auth cookie does not count as guest here, unlike in isAuthenticated.
        return hasValidSession && !hasGuestAuthCookie && persister.hasLicense()
    }

    override fun logout(context: Context) {
        glassBox.clearUser()
        persister.clearLicense()
        cookieManager.removeCookies()
        userData.refresh(License.guest)
    }

    override fun refreshAuthentication(complete: () -> Unit) {
        // Only a successful response marks the refresh. After a failure the next call retries, and
        // complete runs once either way.
        if (authRefreshPolicy.shouldRefresh()) {
            loginService.reAuthenticate().enqueue(object : NetworkCallback<LoginResponse>() {
                override fun onSuccess(loginResponse: LoginResponse) {
                    if (loginResponse.isSuccessFull()) {
                        authRefreshPolicy.markRefreshed()
                        complete()
                    } else {
                        // This goes through onFailure so the error is logged and complete still
                        // runs.
                        onFailure(IOException("Failed to refresh auth: " + loginResponse.error))
                    }
                }

                override fun onFailure(e: Throwable) {
                    CrashReporterFacade.logException(e)
                    complete()
                }
            })
        } else {
            complete()
        }
    }

    override fun refreshLicense(complete: () -> Unit) {
        if (licenseRefreshPolicy.shouldRefresh()) {
            licenseService.license().enqueue(object : NetworkCallback<License>() {
                override fun onSuccess(license: License) {
                    try {
                        glassBox.setUserId(asInt(license.userId))
                        persister.saveLicense(license)
                        userData.refresh(license)
                        licenseRefreshPolicy.markRefreshed()
                        complete()
                    } catch (e: Exception) {
                        onFailure(e)
                    }
                }

                override fun onFailure(e: Throwable) {
                    CrashReporterFacade.logException(e)
                    // Failures are marked as refreshed too, so the next attempt waits a full
                    // interval instead of retrying at once.
                    licenseRefreshPolicy.markRefreshed()
                    complete()
                }
            })
        } else {
            complete()
        }
    }

}
