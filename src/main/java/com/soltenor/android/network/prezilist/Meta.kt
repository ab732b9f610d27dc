/*
 * Holds the paging block of a list response, which Moshi maps from snake_case JSON keys. Only
 * totalCount is required.
 */
package com.soltenor.android.network.prezilist

import com.squareup.moshi.Json

data class Meta(
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "next")
    val next: Any?,
    @Json(name = "previous")
    val previous: Any?,
    @Json(name = "offset")
    val offset: Int?,
    @Json(name = "total_count")
    val totalCount: Int
)
