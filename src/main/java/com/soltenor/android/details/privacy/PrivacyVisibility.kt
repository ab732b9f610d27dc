package com.soltenor.android.details.privacy

import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.session.UserData

/**
 * HIDDEN means the organization forbids public prezis and this soltenor is private. ENABLED requires
 * edit rights.
 */
enum class PrivacyVisibility {
    ENABLED, DISABLED, HIDDEN;

    companion object {
        fun getPrivacyVisibility(userData: UserData, soltenorDescription: SoltenorDescription): PrivacyVisibility {
            val isDisabled = userData.license?.pitchLicenseDetails?.organization?.isPublicSoltenorDisabled
            // Elvis binds tighter than &&, so this is (isDisabled ?: false) && !isSoltenorPublic.
            val isBlockedFromEnterprise = isDisabled ?: false && !soltenorDescription.isSoltenorPublic

            return if (isBlockedFromEnterprise)
                PrivacyVisibility.HIDDEN
            else if (soltenorDescription.hasEditRigths() && (isDisabled != true || soltenorDescription.isSoltenorPublic))
                PrivacyVisibility.ENABLED
            else
                PrivacyVisibility.DISABLED
        }
    }
}
