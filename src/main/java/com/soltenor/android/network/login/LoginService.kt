/*
 * Retrofit endpoints for completing a token login and refreshing authentication, plus URL
 * constants for the native login flow.
 */
package com.soltenor.android.network.login

import com.soltenor.android.service.Service
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LoginService {

    /**
     * The token is sent in the query string, and the raw body comes back undecoded.
     */
    @GET(COMPLETE_LOGIN_PATH)
    fun completeLogin(@Query("token") token: String): Call<ResponseBody>

    /**
     * Takes no arguments, and the reply is decoded into LoginResponse.
     */
    @GET(AUTH_REFRESH_PATH)
    fun reAuthenticate(): Call<LoginResponse>

    companion object {
        const val COMPLETE_LOGIN_PATH = "/api/v1/socialauth/complete/native/token/"

        // built at runtime from the base service URL
        val LOGIN_URL = "${Service.BASE.url}/login/native/?native_app=next&platform=ANDROID"

        const val LOGIN_REDIRECT_URL = "soltenor://login/native/"

        const val AUTH_REFRESH_PATH = "/api/v2/auth/optional/"
    }
}
