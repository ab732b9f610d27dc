/*
 * Declares a Retrofit GET for a video's player config and returns the raw response body; the id
 * argument fills the {id} path segment.
 */
package com.soltenor.android.network.video

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface VimeoService {

  @GET("https://player.vimeo.com/video/{id}/config") fun getVimeoConfig(@Path(VIDEO_ID) vimeoId: String?): Call<ResponseBody>

  companion object {
    const val VIDEO_ID: kotlin.String = "id"
  }
}
