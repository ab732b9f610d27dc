/*
 * Decides whether a license grants a feature by routing each check to either the core or the pitch
 * license details. Several checks choose the detail set from whether the description is a pitch
 * one. Every route ends in one private extension that rejects expired details, then reads an
 * explicit per-feature entry keyed by feature name, and otherwise falls back to the feature's own
 * default.
 */
package com.soltenor.android.utility.features

import com.soltenor.android.network.license.License
import com.soltenor.android.network.license.LicenseDetails
import com.soltenor.android.network.prezilist.description.SoltenorDescription

object LicenseSwitch {
    fun hasAnalyticsLicense(license: License): Boolean {
        return hasPitchLicense(Features.Pitch.ANALYTICS, license)
    }

    fun hasBleClickerLicense(license: License): Boolean {
        return hasPitchLicense(Features.Pitch.BLE_CLICKER, license)
    }

    // Feature type 0 is core, 1 is pitch
    fun hasLicense(feature: Feature, license: License): Boolean {
        // Any type other than 0 or 1 skips the license details entirely and uses only the
        // feature's default.
        return when (feature.type) {
            0    -> hasCoreLicense(feature, license)
            1    -> hasPitchLicense(feature, license)
            else -> feature.hasLicense();
        }
    }

    fun hasNextCreateLicense(license: License): Boolean {
        return hasPitchLicense(Features.Pitch.SOLTENOR_CREATION, license)
    }

    fun hasOfflineSaveLicense(description: SoltenorDescription, license: License): Boolean {
        return if (description.isPitchSoltenor()) hasPitchLicense(Features.Pitch.OFFLINE_SAVE, license)
                else hasCoreLicense(Features.Core.OFFLINE_SAVE, license);
    }

    fun hasPhoneAsClickerLicense(description: SoltenorDescription, license: License): Boolean {
        // False for every pitch description; otherwise it follows the core OFFLINE_SAVE entry, the
        // same grant as core offline save.
        return !description.isPitchSoltenor() && hasCoreLicense(Features.Core.OFFLINE_SAVE, license)
    }

    fun hasRemotePresentationLicense(description: SoltenorDescription, license: License): Boolean {
        return if (description.isPitchSoltenor()) hasPitchLicense(Features.Pitch.REMOTE_PRESENTATION, license)
            else hasCoreLicense(Features.Core.REMOTE_PRESENTATION, license);
    }

    fun hasUnlimitedShareLicense(license: License): Boolean {
        return hasPitchLicense(Features.Pitch.UNLIMITED_VIEW_LINK, license)
    }

    /**
     * Missing pitch details or organization counts as not disabled.
     */
    fun isAnalyticsDisabled(license: License): Boolean =
        license.pitchLicenseDetails?.organization?.isAnalyticsDisabled ?: false

    fun isViewerIdentificationSettingsDisabled(license: License): Boolean =
        license.pitchLicenseDetails?.organization?.isViewerIdentificationSettingsDisabled ?: false

    private fun hasCoreLicense(feature: Feature, license: License): Boolean
            = license.coreLicenseDetails.hasLicense(feature)

    private fun hasPitchLicense(feature: Feature, license: License): Boolean
            = license.pitchLicenseDetails.hasLicense(feature)

    /**
     * Null details, or a null expiry flag, count as not expired. Expiry overrides any explicit
     * entry. An entry's value passes through toString().toBoolean(), so only a case-insensitive
     * "true" grants: an entry of "yes" or 1 yields false. With no entry, the feature's default
     * decides.
     */
    private fun LicenseDetails?.hasLicense(feature: Feature) =
        when {
            this?.isLicenseExpired == true ->
                false
            this?.features?.get(feature.name) != null ->
                this.features?.get(feature.name).toString().toBoolean()
            else ->
                feature.hasLicense()
        }
}
