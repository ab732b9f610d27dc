/*
 * Owner record inside SoltenorEssentialsDescription, whose @Json names map snake_case keys to
 * camelCase properties.
 */
package com.soltenor.android.network.mobileservice

import com.squareup.moshi.Json

data class SoltenorEssentialsOwner(
    @Json(name = "id") val id: Long,
    @Json(name = "username") val username: String,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String
)
