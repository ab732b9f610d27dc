/*
 * Retrofit interface for log upload: token fetches a storage token from a fixed path, while
 * sendLog posts a body to a full URL supplied by the caller, with an authorization header.
 */
package com.soltenor.android.network.log

import com.soltenor.android.network.login.SoltenorResponse
import com.soltenor.android.network.prezilist.description.StorageReadToken
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface LogService {

    /**
     * Retrofit does not compress the body, so callers must pass already gzipped bytes to match
     * this header.
     */
    @Headers("Content-Encoding: gzip")
    @POST
    fun sendLog(
        @Header("authorization") authorization: String,
        @Url url: String,
        @Body log: RequestBody?
    ): Call<SoltenorResponse>

    @GET("/api/token/log/json/")
    fun token(): Call<StorageReadToken>
}
