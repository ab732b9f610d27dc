/*
 * Nested description inside SoltenorEssentials that pairs a title with its owner record.
 */
package com.soltenor.android.network.mobileservice

import com.squareup.moshi.Json

data class SoltenorEssentialsDescription(
    @Json(name = "title") val title: String,
    @Json(name = "owner") val owner: SoltenorEssentialsOwner
)
