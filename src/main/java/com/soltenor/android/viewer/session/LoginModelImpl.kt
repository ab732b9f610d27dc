/*
 * Keeps the viewer's sign-in session from the cookies in cookieManager, the license stored by
 * persister and two refresh policies. A login sends a token to loginService, then requestLicense
 * fetches the license, checks the auth cookies, and stores the license, the login type and both
 * refresh times before calling back. Any failure there clears the stored license and type.
 * Providers registered by createSsoProviders start the legacy screen's sign-ins, and onResult
 * hands activity results back to them by request code. refreshAuthentication and refreshLicense go
 * to the network only when their policy says the interval has passed, and they call complete
 * whether or not the request succeeds.
 */
package com.soltenor.android.viewer.session

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.soltenor.analytics.android.glassbox.AnalyticsManager
import com.soltenor.android.network.CookieManager
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.license.License
import com.soltenor.android.network.license.LicenseService
import com.soltenor.android.network.login.LoginResponse
import com.soltenor.android.network.login.LoginService
import com.soltenor.android.service.Service
import com.soltenor.android.utility.preferences.UserPreferenceHelper
import com.soltenor.android.viewer.login.sso.FacebookAccessProvider
import com.soltenor.android.viewer.login.sso.GoogleAccessProvider
import com.soltenor.android.viewer.login.sso.SAMLAccessProvider
import com.soltenor.android.viewer.login.sso.SignInError
import com.soltenor.android.viewer.login.sso.SsoProvider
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
     * The auth policy keeps its last refresh time in the persister. The license policy keeps it in
     * memory starting at zero, so its first check is due at once.
     */
    override var authRefreshPolicy: RefreshPolicy = AuthRefreshPolicy(AUTH_REFRESH_INTERVAL, persister)
    override var licenseRefreshPolicy: RefreshPolicy = SimpleRefreshPolicy(LICENSE_REFRESH_INTERVAL)

    /**
     * The legacy login screen's providers by login type (1 Facebook, 2 Google, 5 SAML), set by
     * createSsoProviders.
     */
    private val ssoProviders = LinkedHashMap<Int, SsoProvider>()
    /**
     * The token completion in flight, cancelled by cancelLogin.
     */
    private var loginCall: Call<ResponseBody>? = null

    companion object {
        /**
         * 2700000 ms is 45 minutes between re-authentications.
         */
        private const val AUTH_REFRESH_INTERVAL: Long = 2700000
        /**
         * 60000 ms is one minute between license fetches.
         */
        private const val LICENSE_REFRESH_INTERVAL: Long = 60000
    }

    // Falls back to the guest user id when the id is not numeric
    private fun asInt(s: String): Int {
        // For example, "1234" gives 1234 and "abc" gives the guest id. If the guest id is not
        // numeric either, valueOf throws, and the callers' catch blocks treat that as a failed
        // license.
        try {
            return Integer.parseInt(s)
        } catch (e: NumberFormatException) {
            return Integer.valueOf(License.guest.userId)
        }

    }

    private val hasGuestAuthCookie: Boolean
        get() {
            // The !! throws if the base service URL is null. A missing cookie counts as not guest.
            val cookie = cookieManager.getCookie(Service.BASE.url!!, "soltenor-auth")
            return cookie != null && cookieManager.isGuestAuthCookie(cookie)
        }

    private val hasValidSession: Boolean
        get() = cookieManager.hasValidCookie(Service.BASE.url!!, "auth-sessionid")

    private val isAuthenticated: Boolean
        get() {
            val cookie = cookieManager.getCookie(Service.BASE.url!!, "soltenor-auth")
            // Authenticated means a soltenor-auth cookie that exists and is not a guest cookie,
            // plus a valid auth-sessionid cookie.
            return cookie != null && !cookieManager.isGuestAuthCookie(cookie) && hasValidSession
        }

    /**
     * Runs only after loginService accepted the token, so the cookies set by that completion
     * decide the check below.
     */
    private fun requestLicense(callback: LoginCallback, loginType: Int) {
        licenseService.license().enqueue(object : NetworkCallback<License>() {
            override fun onSuccess(license: License) {
                // A license that arrives under a guest or missing auth cookie is not saved as a
                // login. It takes the failure path instead.
                if (!isAuthenticated) {
                    onFailure(Exception("Invalid auth cookie"))
                    return
                }
                // Marking both policies refreshed means neither refresh helper fires again just
                // after login. An exception from any of these steps goes to onFailure, which
                // removes the stored license and type.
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
                // With the type reset and the license cleared, isLoggedIn returns false until the
                // next successful login.
                persister.setLoginType(LoginModel.TYPE_NONE)
                persister.clearLicense()
                CrashReporterFacade.logException(e)
                callback.onFailure()
            }
        })
    }

    /**
     * The public entry stores login type 4 (TYPE_NONE) on success, unlike the SSO paths, which
     * pass their own type.
     */
    override fun completeLogin(token: String, callback: LoginCallback) {
        completeLogin(token, LoginModel.TYPE_NONE, callback)
    }

    private fun completeLogin(token: String, loginType: Int, callback: LoginCallback) {
        // Old cookies are cleared first, so requestLicense's cookie check cannot pass on cookies
        // left from an earlier session.
        cookieManager.removeCookies()
        val call = loginService.completeLogin(token)
        // Kept so cancelLogin can cancel this call.
        loginCall = call
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A non-2xx completion logs its HTTP code, reports failure and never requests a
                // license.
                if (response.isSuccessful) {
                    requestLicense(callback, loginType)
                } else {
                    CrashReporterFacade.logException(IOException("Failed to complete login with code: " + response.code()))
                    callback.onFailure()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A login cancelled by cancelLogin reports nothing.
                if (call.isCanceled) {
                    return
                }
                CrashReporterFacade.logException(t)
                callback.onFailure()
            }
        })
    }

    /**
     * Completes a sign-in token the way completeLogin does, reporting to an SSO callback under the
     * given login type.
     */
    private fun completeTokenLogin(token: String, loginType: Int, callback: SsoProvider.SignInCallback) {
        completeLogin(token, loginType, object : LoginCallback {
            override fun onSuccess(loginType: Int) {
                callback.onSuccess(loginType)
            }

            override fun onFailure() {
                // The error carries the login type this completion was started with.
                callback.onFailure(SignInError.signInFailed(loginType))
            }
        })
    }

    /**
     * This version's LoginService has no endpoint for this sign-in, so it fails.
     */
    private fun signInUnavailable(loginType: Int, callback: SsoProvider.SignInCallback) {
        CrashReporterFacade.logException(UnsupportedOperationException("No sign-in endpoint for login type $loginType"))
        callback.onFailure(SignInError.signInFailed(loginType))
    }

    /**
     * The stored license is required too, so after logout or a failed requestLicense this is false
     * even while the session cookie is still valid.
     */
    override fun isLoggedIn(): Boolean {
        // A missing soltenor-auth cookie does not count as guest here, unlike in isAuthenticated.
        return hasValidSession && !hasGuestAuthCookie && persister.hasLicense()
    }

    /**
     * The stored login type and the refresh times are left as they are. Provider sign-outs happen
     * separately in socialLogout.
     */
    override fun logout(context: Context) {
        glassBox.clearUser()
        persister.clearLicense()
        cookieManager.removeCookies()
        userData.refresh(License.guest)
    }

    override fun refreshAuthentication(complete: () -> Unit) {
        // When the policy says no refresh is due, complete runs at once without any network call.
        if (authRefreshPolicy.shouldRefresh()) {
            loginService.reAuthenticate().enqueue(object : NetworkCallback<LoginResponse>() {
                override fun onSuccess(loginResponse: LoginResponse) {
                    // A response that arrives but is not successful is handled as a failure. It is
                    // logged and complete still runs.
                    if (loginResponse.isSuccessFull()) {
                        authRefreshPolicy.markRefreshed()
                        complete()
                    } else {
                        onFailure(IOException("Failed to refresh auth: " + loginResponse.error))
                    }
                }

                // The policy is not marked here, so the next call tries to re-authenticate again.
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
                // Unlike requestLicense, this path neither checks the auth cookies nor changes the
                // login type.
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
                    // Marking the policy refreshed even on failure means a failing fetch is
                    // retried after the one-minute interval, not on every call.
                    licenseRefreshPolicy.markRefreshed()
                    complete()
                }
            })
        } else {
            complete()
        }
    }

    override fun cancelLogin() {
        // Cancelling makes the call's onFailure see isCanceled and return, so the login's callback
        // hears nothing.
        loginCall?.cancel()
        loginCall = null
    }

    /**
     * The keys match login types. Calling this again replaces the providers with ones bound to the
     * new activity.
     */
    override fun createSsoProviders(activity: FragmentActivity) {
        ssoProviders[1] = FacebookAccessProvider(this, activity, UserPreferenceHelper())
        ssoProviders[2] = GoogleAccessProvider(this, activity)
        ssoProviders[5] = SAMLAccessProvider(activity, this)
    }

    override fun getLoginType(): Int = persister.loginType

    override fun getUserData(): UserData = userData

    override fun loginWithFacebook(token: String, callback: SsoProvider.SignInCallback) {
        // Login type 1 reports a failed sign-in without any network request.
        signInUnavailable(1, callback)
    }

    override fun loginWithGoogle(token: String, callback: SsoProvider.SignInCallback) {
        signInUnavailable(2, callback)
    }

    override fun loginWithSAML(token: String, callback: SsoProvider.SignInCallback) {
        // A SAML token is completed and, on success, stored as login type 5.
        completeTokenLogin(token, 5, callback)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?, callback: SsoProvider.SignInCallback): Int {
        // Iteration follows insertion order (Facebook, Google, SAML), and the first provider whose
        // request code matches handles the result.
        for ((loginType, provider) in ssoProviders) {
            if (provider.requestCode == requestCode) {
                // finished becomes true only if the provider calls back before onSignInResult
                // returns. A provider that answers at once yields 4, and one that goes on to
                // complete a token asynchronously yields its own type, for example 2 for Google.
                var finished = false
                provider.onSignInResult(requestCode, resultCode, data, object : SsoProvider.SignInCallback {
                    override fun onFailure(error: SignInError) {
                        finished = true
                        callback.onFailure(error)
                    }

                    override fun onSuccess(loginType: Int) {
                        finished = true
                        callback.onSuccess(loginType)
                    }
                })
                return if (finished) LoginModel.TYPE_NONE else loginType
            }
        }
        // Reached when no provider's request code matches, including before createSsoProviders has
        // run.
        return LoginModel.TYPE_NONE
    }

    override fun signInWithEmail(email: String, password: String, callback: SsoProvider.SignInCallback) {
        signInUnavailable(3, callback)
    }

    override fun signInWithEmailToken(token: String, loginType: Int, callback: SsoProvider.SignInCallback) {
        // The caller's login type is passed through unchanged and stored on success.
        completeTokenLogin(token, loginType, callback)
    }

    override fun signInWithFacebook() {
        // The safe call means nothing happens if createSsoProviders has not run yet.
        ssoProviders[1]?.signIn(Bundle())
    }

    override fun signInWithGoogle() {
        ssoProviders[2]?.signIn(Bundle())
    }

    override fun signInWithSAML(deviceId: String, email: String) {
        // The device id and email reach the SAML provider in the bundle that Parameters builds.
        ssoProviders[5]?.signIn(SAMLAccessProvider.Parameters(deviceId, email).build())
    }

    override fun silentSignInWithFacebook(callback: SsoProvider.SignInCallback) {
        ssoProviders[1]?.silentSignIn(callback)
    }

    override fun silentSignInWithGoogle(callback: SsoProvider.SignInCallback) {
        ssoProviders[2]?.silentSignIn(callback)
    }

    override fun socialLogout(context: Context) {
        // Both providers are signed out whatever the stored login type is. The license and cookies
        // are left to logout.
        FacebookAccessProvider.signOut(context)
        GoogleAccessProvider.signOut(context)
    }
}
