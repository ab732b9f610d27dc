/*
 * Sends list-screen analytics: an options-button tap through CollaborationLogger, card taps and
 * list load events to the UserLogging soltenor list table, and a loaded-dashboard event through
 * the injected LogSender. Each method builds and sends one or two events at once and keeps no
 * state between calls.
 */
package com.soltenor.android.viewer.list

import com.soltenor.analytics.android.generated.LoadedDashboard
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.follow.logging.CollaborationLogger
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.session.ProductType

class SoltenorListLogger(
    private val glassBoxLogger: LogSender
) {
    fun logClassicSoltenorOptionsClicked(description: SoltenorDescription) {
        // Uses CollaborationLogger's own AppObject and Action enums, while Trigger comes from the
        // shared logging package; the description is passed along with the event.
        CollaborationLogger.builder(
            CollaborationLogger.AppObject.SOLTENOR_CARD_OPTIONS_BUTTON,
            Trigger.TAP,
            CollaborationLogger.Action.OPEN,
            description
        ).log()
    }

    fun logSoltenorCardClicked(description: SoltenorDescription) {
        with(UserLogging) {
            logToSoltenorListTable(
                AppObject.SOLTENOR_CARD,
                Trigger.TOUCH,
                com.soltenor.android.logging.Action.OPEN_FOR_PRESENT,
                UserLogging.Status.NONE
            )
        }
    }

    /**
     * The caller supplies the outcome status, which is logged with the MACHINE trigger rather than
     * the TAP or TOUCH triggers used by the click handlers.
     */
    fun logSoltenorListLoadStatus(status: UserLogging.Status) {
        UserLogging.logToSoltenorListTable(
            AppObject.SOLTENOR_LIST,
            Trigger.MACHINE,
            Action.DOWNLOAD,
            status
        )
    }

    fun logSoltenorListLoaded(productType: ProductType) {
        with(UserLogging) {
            logToSoltenorListTable(
                AppObject.SOLTENOR_LIST,
                Trigger.MACHINE,
                Action.PAGE_DISPLAY,
                UserLogging.Status.NONE
            )
        }
        // CORE maps to CLASSIC and NEXT to PRESENTATION; any other product type gives null, and
        // the event below is still sent with that null mode.
        val dashboardMode = when (productType) {
            ProductType.CORE -> LoadedDashboard.BodyDashboardMode.CLASSIC
            ProductType.NEXT -> LoadedDashboard.BodyDashboardMode.PRESENTATION
            else -> null
        }
        glassBoxLogger.log(LoadedDashboard.builder().setDashboardMode(dashboardMode))
    }
}
