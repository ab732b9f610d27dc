/*
 * OkHttp interceptor that acts on requests whose replace_with_rosetta_host header parses as true.
 * It strips that header and rewrites two fixed static storage hosts in the URL to their rosetta
 * counterparts before proceeding. All other requests pass through unchanged. RosettaService puts
 * this header on getSoltenorXml, so that call is redirected.
 */
package com.soltenor.android.network.preziopen.xml

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Rewrites static storage hosts to their rosetta counterparts for requests
 * marked with the [RosettaService.REPLACE_WITH_ROSETTA_HOST] header.
 */
class RosettaHostInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (hasToReplaceRosettaHost(request)) {
            // The marker header is only an internal signal, so it is removed before the request
            // goes out.
            val newRequest = request.newBuilder().removeHeader(RosettaService.REPLACE_WITH_ROSETTA_HOST)
            val newUrl = replaceWithRosettaHost(request.url)

            return chain.proceed(newRequest.url(newUrl!!).build())
        }

        return chain.proceed(request)
    }

    private fun hasToReplaceRosettaHost(request: Request): Boolean {
        // parseBoolean accepts "true" in any letter case and returns false for a missing (null)
        // header, so the rewrite is skipped in that case.
        return java.lang.Boolean.parseBoolean(
            request.header(
                RosettaService.REPLACE_WITH_ROSETTA_HOST
            )
        )
    }

    private fun replaceWithRosettaHost(url: HttpUrl): HttpUrl? {
        return url.toString()
            .replace(STORAGE_701_HOST, ROSETTA_701_HOST)
            .replace(STORAGE_901_HOST, ROSETTA_901_HOST)
            .toHttpUrlOrNull()
    }

    companion object {
        private const val STORAGE_701_HOST = "0701.static.cdn.example"
        private const val STORAGE_901_HOST = "0901.static.cdn.example"
        private const val ROSETTA_701_HOST = "rosetta0701.cdn.example"
        private const val ROSETTA_901_HOST = "rosetta0901.cdn.example"
    }
}
