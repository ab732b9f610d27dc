/*
 * Turns ThumbnailColors into JSON strings and back with a Moshi adapter so the dual cache can
 * store them; parsing that throws IOException gives null rather than an exception.
 */
package com.soltenor.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer
import java.io.IOException

class ThumbnailColorsSerializer(moshi: Moshi) : CacheSerializer<ThumbnailColors> {

  var adapter: JsonAdapter<ThumbnailColors>

  init {
    adapter = moshi.adapter(ThumbnailColors::class.java)
  }

  override fun fromString(data: String): ThumbnailColors? {
    return try {
      adapter.fromJson(data)
    } catch (e: IOException) {
      null
    }
  }

  override fun toString(what: ThumbnailColors): String {
    return adapter.toJson(what)
  }
}
