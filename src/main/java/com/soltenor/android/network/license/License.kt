/*
 * Models the signed-in user's license as parsed from JSON, with optional detail blocks for the
 * pitch and core products. The two with-methods return modified copies, leaving the original
 * untouched. licenseOid chooses which product's license type id to report.
 */
package com.soltenor.android.network.license

import com.squareup.moshi.Json

data class License (
        @Json(name = "user_id") val userId: String,
        @Json(name = "firstname") val firstname: String,
        @Json(name = "lastname") val lastname: String,
        @Json(name = "email") val email: String,
        @Json(name = "type") val type: String,
        @Json(name = "use_ssl") val isUseSsl: Boolean,
        @Json(name = "pitch") val pitchLicenseDetails: LicenseDetails?,
        @Json(name = "core") val coreLicenseDetails: LicenseDetails?
) {
    /**
     * Returns a copy with only the core details replaced.
     */
    fun withCoreLicenseDetails(licenseDetails: LicenseDetails): License {
        return copy(coreLicenseDetails = licenseDetails)
    }

    fun withPitchLicenseDetails(licenseDetails: LicenseDetails): License {
        return copy(pitchLicenseDetails = licenseDetails)
    }

    companion object {
        /**
         * Fallback user with id "-1", no detail blocks, so its licenseOid is empty.
         */
        val guest = License("-1", "guest", "", "guest@nosuchemailprovider.com", "", true, null, null)
    }

    /**
     * Pitch id wins when present, otherwise core id, otherwise "". Example: pitch "A", core "B"
     * gives "A"; pitch null, core "B" gives "B".
     */
    val licenseOid: String
        get() {
            val oid = StringBuilder()
            if (pitchLicenseDetails?.licenseTypeOid != null) {
                oid.append(pitchLicenseDetails.licenseTypeOid)
            } else if (coreLicenseDetails?.licenseTypeOid != null) {
                if (oid.isNotEmpty()) {
                    oid.append(',')
                }
                oid.append(coreLicenseDetails.licenseTypeOid)
            }
            return oid.toString()
        }
}
