/*
 * Holds organization settings attached to a license: its id, the admin list, and flags for
 * uploads, admin rights, viewer identification, analytics and public items. Every field is
 * non-null, unlike LicenseDetails.
 */
package com.soltenor.android.network.license

import com.squareup.moshi.Json

data class Organization (
        @Json(name = "organization_id") val organizationId: Long,
        @Json(name = "is_upload_blocked") val isUploadBlocked: Boolean,
        @Json(name = "admins") val admins: List<Admin>,
        @Json(name = "is_admin") val isAdmin: Boolean,
        @Json(name = "viewer_identification_setting_disabled") val isViewerIdentificationSettingsDisabled: Boolean,
        @Json(name = "analytics_disabled") val isAnalyticsDisabled: Boolean,
        @Json(name = "public_prezis_disabled") val isPublicSoltenorDisabled: Boolean
)
