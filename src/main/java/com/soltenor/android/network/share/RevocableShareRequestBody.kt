package com.soltenor.android.network.share

import com.squareup.moshi.Json

/**
 * Body for creating a link. Unlike the update body, it has soltenor_oid and no revoked field.
 */
class RevocableShareRequestBody(@Json(name = "name") val name: String,
                                @Json(name = "soltenor_oid") val soltenorOid: String,
                                @Json(name = "visible_on_analytics")
                                val isVisibleOnAnalytics: Boolean,
                                @Json(name = "viewer_identification")
                                val isViewerIdentificationNeeded: Boolean)
