/*
 * Holds the revision number and the inflated XML text decoded from one response body.
 */
package com.soltenor.android.network.preziopen.xml

import com.squareup.moshi.Json

data class SoltenorXmlResponse(
    @Json(name = "revision") val revision: Int,
    @Json(name = "content") val content: String
)
