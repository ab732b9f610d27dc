/*
 * Builds the account details for the profile page from the session's UserData.
 * getAccountInformation fills in the trimmed name, the email and the avatar. For the CORE and NEXT
 * product types it then copies in that product's license name and end date. A failed date parse is
 * sent to the crash reporter and leaves no date. The product type and the debugger flag are read
 * straight from UserData.
 */
package com.soltenor.android.profile

import com.soltenor.android.network.license.LicenseDetails
import com.soltenor.android.profile.ProfileContract.AccountInformation
import com.soltenor.android.viewer.session.ProductType
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.utils.CrashReporterFacade

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileModel(private val userData: UserData) {
    /**
     * Parses a yyyy-MM-dd string with an English locale. A ParseException is reported and gives
     * null, so an empty or malformed date shows no end date.
     */
    private fun parseLicenseValidity(validDate: String): Date? =
            try {
                SimpleDateFormat(VALID_UNTIL_DATE_FORMAT, Locale.ENGLISH).parse(validDate)
            } catch (e: ParseException) {
                CrashReporterFacade.logException(e)
                null
            }

    /**
     * With null licenseDetails, the license name becomes empty. Its validUntil is also null, which
     * does not equal LICENSE_UNLIMITED_DATE, so an empty string is parsed, fails and gives null. A
     * license valid until LICENSE_UNLIMITED_DATE skips parsing and also keeps null.
     */
    private fun setLicenseInformation(information: AccountInformation,
                                      licenseDetails: LicenseDetails?) = information.copy(
            licenseType = licenseDetails?.licenseName ?: "",
            licenseValid = if (licenseDetails?.validUntil != LICENSE_UNLIMITED_DATE) parseLicenseValidity(licenseDetails?.validUntil
                    ?: "") else null
    )


    fun getAccountInformation(): AccountInformation {
        var information = AccountInformation(
                firstName = userData.license.firstname.trim(),
                lastName = userData.license.lastname.trim(),
                email = userData.email,
                avatarUrl = userData.avatarUrl,
                licenseType = "",
                licenseValid = null)
        // CORE reads coreLicenseDetails and NEXT reads pitchLicenseDetails. Any other product
        // keeps the empty license type and the null date.
        when (userData.currentProductType) {
            ProductType.CORE -> information = setLicenseInformation(information, userData.license.coreLicenseDetails)
            ProductType.NEXT -> information = setLicenseInformation(information, userData.license.pitchLicenseDetails)
            else -> {}
        }

        return information
    }

    val currentProductType: ProductType
        get() = userData.currentProductType

    fun shouldShowDebugger(): Boolean = userData.isDebuggerEnabled

    companion object {
        // A license valid until this date never expires, so no end date is shown.
        const val LICENSE_UNLIMITED_DATE = "9999-12-31"

        private const val VALID_UNTIL_DATE_FORMAT = "yyyy-MM-dd"
    }
}
