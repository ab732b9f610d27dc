package com.soltenor.android.details.rename

import android.os.Bundle

import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade

object RenameLogger {

    /**
     * Status is sent as its toString() under the "status" key of the SOLTENOR_TITLE_RENAME event.
     */
    fun logRenameStatus(status: UserLogging.Status) {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_TITLE_RENAME,
                Bundle().apply { putString("status", status.toString()) })
    }
}
