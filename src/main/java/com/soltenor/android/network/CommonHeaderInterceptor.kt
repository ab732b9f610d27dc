/*
 * An OkHttp interceptor that adds a CSRF token to each request. It first looks for a csrftoken
 * cookie stored for baseUrl in the cookie jar. If there is none, it generates a random token,
 * which is not saved, so each request made without the cookie gets a different token. The token
 * goes into both the X-CSRFToken and the csrftoken headers, next to fixed User-Agent and Referer
 * headers. The original method and body are kept before the request proceeds down the chain.
 */
package com.soltenor.android.network

import com.soltenor.android.viewer.utils.CrashReporterFacade
import java.io.IOException
import java.math.BigInteger
import java.net.URI
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeaderInterceptor(private val baseUrl: String, private val cookieJar: CookieJar) : Interceptor {

    companion object {
        private const val CSRF_TOKEN = "csrftoken"
    }

    /**
     * Token used when no csrftoken cookie is stored: the MD5 hex of a random seed.
     */
    private fun generateCsrfToken(): String {
        val seed = SecureRandom().nextLong()
        try {
            val message = seed.toString()
            val m = MessageDigest.getInstance("MD5")
            m.update(message.toByteArray(Charset.forName("US-ASCII")), 0, message.length)
            val digest = m.digest()
            val bigInt = BigInteger(1, digest)
            // The width is twice the digest length, so MD5's 16 bytes give "%032x", which
            // zero-pads the positive BigInteger so that leading zero bytes still show as 32 hex
            // digits.
            return String.format("%0" + (digest.size shl 1) + "x", bigInt)
        } catch (e: NoSuchAlgorithmException) {
            CrashReporterFacade.logException(e)
            // Without MD5, the token falls back to the seed itself, printed in decimal and padded
            // with zeros to at least 32 characters.
            return String.format(Locale.US, "%032d", seed)
        }
    }

    private fun getCsrfToken(cookieJar: CookieJar): String {
        // baseUrl must parse as an HTTP(S) URL, otherwise toHttpUrlOrNull returns null and the !!
        // throws. The first cookie named csrftoken wins.
        for (cookie in cookieJar.loadForRequest(URI.create(baseUrl).toHttpUrlOrNull()!!)) {
            if (CSRF_TOKEN == cookie.name) {
                return cookie.value
            }
        }
        return generateCsrfToken()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val token = getCsrfToken(cookieJar)

        //set all headers
        val newBuilder = originalRequest.newBuilder()
            .addHeader("User-Agent", "Soltenor/0.0 Android")
            .addHeader("Referer", "https://soltenor.com")
            .addHeader("X-CSRFToken", token)
            .addHeader(CSRF_TOKEN, token)
            .method(originalRequest.method, originalRequest.body)

        return chain.proceed(newBuilder.build())
    }
}
