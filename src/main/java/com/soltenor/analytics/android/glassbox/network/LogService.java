/*
 * Retrofit endpoint that POSTs a caller-built body to log/json and declares it gzip-encoded, so
 * callers must compress the body themselves.
 */
package com.soltenor.analytics.android.glassbox.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LogService {

  @POST("log/json")
  @Headers("Content-Encoding: gzip")
  Call<ResponseBody> sendLog(@Body RequestBody body);
}
