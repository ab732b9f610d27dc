/*
 * Describes one product's license, where every field is nullable so absent JSON keys leave gaps
 * instead of values. Feature flags may arrive under either of two keys, and features merges them
 * into one view.
 */
package com.soltenor.android.network.license

import com.squareup.moshi.Json

data class LicenseDetails (
        @Json(name = "license_type_oid") val licenseTypeOid: String?,
        @Json(name = "license_name") val licenseName: String?,
        @Json(name = "is_single_user") val isSingleUser: Boolean?,
        @Json(name = "license_is_expired") val isLicenseExpired: Boolean?,
        @Json(name = "organization") val organization: Organization?,
        @Json(name = "feature_set") val featuresOld: Map<String, Any>?,
        @Json(name = "features") val featuresNew: Map<String, Any>?,
        @Json(name = "license_valid_until") val validUntil: String?
) {
    /**
     * Uses the feature_set map when present and falls back to features only when feature_set is
     * null.
     */
    val features: Map<String, Any>?
        get() = featuresOld ?: featuresNew
}
