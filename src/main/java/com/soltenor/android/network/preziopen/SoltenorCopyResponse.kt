/*
 * Response body of PresentationService.copySoltenor, which Moshi reads from snake_case keys.
 * showcase_prohibited arrives here as a Boolean, while SoltenorCopyRequest sends it as an Int.
 */
package com.soltenor.android.network.preziopen

import com.squareup.moshi.Json

data class SoltenorCopyResponse(@Json(name = "oid") val oid: String,
                             @Json(name = "id") val id: Long,
                             @Json(name = "title") val title: String,
                             @Json(name = "description") val description: String,
                             @Json(name = "thumb_url") val thumbnailUrl: String,
                             @Json(name = "public") val isPublic: Boolean,
                             @Json(name = "showcase_prohibited") val showcaseProhibited: Boolean)
