/*
 * Holds the height and URL pairs of a video's progressive streams.
 */
package com.soltenor.android.network.video

import android.util.Pair
import com.squareup.moshi.Json

data class VimeoResponse(@Json(name = "progressive_urls") val progressiveUrls: List<Pair<Int, String>>?)
