/*
 * Retrofit interface for generic calls to absolute URLs with caller-supplied headers. It offers
 * two streaming GET variants, with and without query parameters, and a POST with a raw body, all
 * returning the unparsed ResponseBody. The companion constants are the tag and the header name
 * that CancellableRequestInterceptor reads.
 */
package com.soltenor.android.network.resource

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ResourceService {

    @Streaming
    @GET
    fun getRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Call<okhttp3.ResponseBody>

    @Streaming
    @GET
    fun getRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap parameters: Map<String, String>
    ): Call<okhttp3.ResponseBody>

    @POST
    fun postRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Call<okhttp3.ResponseBody>

    companion object {
        const val TAG = "resource_request"
        const val REQUEST_TAG_HEADER = "request_call_tag"
    }
}
