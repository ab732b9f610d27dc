/*
 * Moshi-serialized body that SoltenorLinkService sends by PUT to rename, revoke or change flags of
 * one existing link.
 */
package com.soltenor.android.network.share

import com.squareup.moshi.Json

data class RevocableShareUpdateRequestBody(
        @Json(name = "name") val name: String,
        @Json(name = "revoked") val isRevoked: Boolean,
        @Json(name = "visible_on_analytics")
        val isVisibleOnAnalytics: Boolean,
        @Json(name = "viewer_identification")
        val isViewerIdentificationNeeded: Boolean
)
