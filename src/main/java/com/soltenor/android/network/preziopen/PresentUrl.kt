package com.soltenor.android.network.preziopen

import com.squareup.moshi.Json

/**
 * The URL that remote participants open to follow a presentation.
 */
data class PresentUrl(
    @field:Json(name = "url") val url: String
)
