/*
 * OkHttp interceptor that, when request_call_tag is "true", removes that header and tags the
 * request with ResourceService.TAG so the request carries that tag; other requests proceed
 * unchanged.
 */
package com.soltenor.android.network.resource

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CancellableRequestInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return if (hasTagRequestInHeader(request)) {
            chain.proceed(
                request.newBuilder()
                    .removeHeader(ResourceService.REQUEST_TAG_HEADER)
                    .tag(ResourceService.TAG)
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }

    private fun hasTagRequestInHeader(request: Request): Boolean {
        // toBoolean is true only for "true" in any case; a missing header gives null, which
        // compares as false.
        return request.header(ResourceService.REQUEST_TAG_HEADER)?.toBoolean() == true
    }
}
