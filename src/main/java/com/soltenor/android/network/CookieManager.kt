/*
 * Wraps an OkHttp CookieJar to find cookies by URL and name, check their expiry and clear them
 * all. Each lookup parses the URL with toHttpUrlOrNull followed by !!, so a malformed URL throws a
 * NullPointerException.
 */
package com.soltenor.android.network

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CookieManager(private val cookieJar: CookieJar) {

    companion object {
        const val AUTH_COOKIE_NAME = "soltenor-auth"
        const val AUTH_SESSION_ID_COOKIE_NAME = "auth-sessionid"
        const val ANONYMOUS_COOKIE_VALUE = "-"
    }

    fun getCookie(url: String, name: String?): Cookie? {
        val httpUrl = url.toHttpUrlOrNull()
        val cookies = cookieJar.loadForRequest(httpUrl!!)
        for (cookie in cookies) {
            // The first cookie with a matching name is returned. Cookie names are non-null, so a
            // null name never matches and the method returns null.
            if (name == cookie.name) {
                return cookie
            }
        }
        return null
    }

    fun getCookies(url: String): List<Cookie> {
        return cookieJar.loadForRequest(url.toHttpUrlOrNull()!!)
    }

    fun hasValidCookie(url: String, name: String?): Boolean {
        getCookie(url, name)?.let {
            // expiresAt is in epoch milliseconds, and a cookie counts as valid only while its
            // expiry lies strictly in the future.
            return it.expiresAt > System.currentTimeMillis()
        }
        return false
    }

    fun isGuestAuthCookie(cookie: Cookie): Boolean {
        return ANONYMOUS_COOKIE_VALUE == cookie.value
    }

    /**
     * Requires the jar to be a ClearableCookieJar; any other jar makes the cast throw
     * ClassCastException.
     */
    fun removeCookies() {
        (cookieJar as ClearableCookieJar).clear()
    }

}
