/*
 * Turns the text of a video player config into a VimeoResponse of height and URL pairs.
 * convert(ResponseBody?) reads the body as a string and passes it to convert(String), which parses
 * it and walks request.files.progressive through getProgressiveUrls. Errors are logged to the
 * crash reporter rather than thrown. A null body or a failed read gives null, and text that is not
 * a JSON object gives a response whose list is null.
 */
package com.soltenor.android.network.video

import android.util.Pair
import com.soltenor.android.viewer.utils.CrashReporterFacade
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object VimeoResponseConverter {
  // Returns the entries parsed before any error; a malformed response yields a partial or empty list.
  private fun getProgressiveUrls(responseJson: JSONObject): MutableList<Pair<Int, String>> {
    val result: MutableList<Pair<Int, String>> = ArrayList()
    try {
      val progressiveUrlsJson = responseJson.getJSONObject("request").getJSONObject("files").getJSONArray("progressive")
      val n = progressiveUrlsJson.length()
      for (i in 0 until n) {
        val jsonObject = progressiveUrlsJson.getJSONObject(i)
        result.add(Pair<Int, String>(jsonObject.getInt("height"), jsonObject.getString("url")))
      }
    } catch (e: JSONException) {
      CrashReporterFacade.logException(e)
    }
    return result
  }

  fun convert(response: ResponseBody?): VimeoResponse? {
    if (response == null) {
      return null
    }
    try {
      // string() reads the whole body at once, and an IOException during that read ends in null.
      return convert(response.string())
    } catch (e: IOException) {
      CrashReporterFacade.logException(e)
      return null
    }
  }

  fun convert(response: String): VimeoResponse {
    val progressiveUrls: MutableList<Pair<Int, String>>?
    try {
      val responseJson = JSONObject(response)
      progressiveUrls = getProgressiveUrls(responseJson)
    } catch (e: JSONException) {
      CrashReporterFacade.logException(e)
      // Only the top-level parse can fail here, because getProgressiveUrls catches its own
      // JSONExceptions.
      return VimeoResponse(null)
    }
    return VimeoResponse(progressiveUrls)
  }
}
