package com.soltenor.android.details

import com.soltenor.analytics.android.generated.OpenDetailedViewEvent
import com.soltenor.analytics.android.generated.OpenOnboardingSoltenorDetailedViewEvent
import com.soltenor.analytics.android.generated.OpenOnboardingSoltenorToPresentEvent
import com.soltenor.analytics.android.generated.OpenToPresentEvent
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class SoltenorDetailsLogger(private val glassBoxLogger: LogSender) {
    fun logDetailsOpen(description: SoltenorDescription) {
        // Onboarding prezis get an extra event first, but the regular event is sent for every
        // soltenor, so its counts include onboarding opens.
        if (description.owner.id == ONBOARDING_SOLTENOR_OWNER_ID) {
            glassBoxLogger.trackOpenOnboardingDetails(OpenOnboardingSoltenorDetailedViewEvent.builder().setSoltenorOid(description.oid))
        }
        glassBoxLogger.trackOpenDetails(OpenDetailedViewEvent.builder().setSoltenorOid(description.oid))
    }

    fun logOpenToPresent(description: SoltenorDescription) {
        if (description.owner.id == ONBOARDING_SOLTENOR_OWNER_ID) {
            glassBoxLogger.trackOpenOnboardingToPresent(OpenOnboardingSoltenorToPresentEvent.builder().setSoltenorOid(description.oid))
        }
        glassBoxLogger.trackOpenToPresent(OpenToPresentEvent.builder().setSoltenorOid(description.oid))
    }

    companion object {
        /**
         * Compared with the soltenor owner's id to pick out onboarding prezis.
         */
        const val ONBOARDING_SOLTENOR_OWNER_ID = 211651161
    }
}
