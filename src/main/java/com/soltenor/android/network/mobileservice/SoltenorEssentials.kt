/*
 * Moshi model of the reply from MobileService.getSoltenorEssentials, nesting a description with
 * title and owner and carrying an XML string.
 */
package com.soltenor.android.network.mobileservice

import com.squareup.moshi.Json

data class SoltenorEssentials(
    @Json(name = "description") val description: SoltenorEssentialsDescription,
    @Json(name = "soltenor_oid") val soltenorOid: String,
    @Json(name = "current_version") val currentVersion: Int,
    @Json(name = "last_modified") val lastModified: String,
    @Json(name = "XML") val xml: String
)
