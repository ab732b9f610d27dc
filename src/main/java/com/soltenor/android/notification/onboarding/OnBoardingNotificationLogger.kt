/*
 * Wraps SoltenorAnalyticsFacade.logEvent with one stateless method per onboarding event. Most
 * methods send the bare event. Both first-install events attach a test_group value, and the cancel
 * event attaches a fixed reason.
 */
package com.soltenor.android.notification.onboarding

import android.os.Bundle

import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade

class OnBoardingNotificationLogger {

    /**
     * Each call builds a new Bundle with the single key test_group.
     */
    private fun getTestGroupExtras(testGroup: String): Bundle {
        val extras = Bundle()
        extras.putString("test_group", testGroup)
        return extras
    }

    fun logAppOpenAction() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_OPEN_APP)
    }

    fun logExpectedActiveTimeConditionMet() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_EXP_HAS_EXPECTED_ACTIVE_TIME)
    }

    fun logExpectedOpenConditionMet() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_EXP_HAS_EXPECTED_LAUNCHES)
    }

    fun logFirstInstall(testGroup: String) {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_FIRST_INSTALL, getTestGroupExtras(testGroup))
    }

    fun logFirstInstallWithOs(testGroup: String) {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_FIRST_INSTALL_AND_OS, getTestGroupExtras(testGroup))
    }

    fun logGoToDashboardClicked() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_GOTO_DASHBOARD_CLICK)
    }

    fun logGoToLoginClicked() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_GOTO_LOGIN_CLICK)
    }

    fun logNotificationCancelled() {
        val extras = Bundle()
        // "conditions" is the only reason sent. The job logs this when its inactivity check fails.
        extras.putString("reason", "conditions")
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_CANCELLED, extras)
    }

    fun logNotificationScheduled() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_SCHEDULED)
    }

    fun logNotificationShown() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_SHOWN)
    }

    fun logSoltenorOpenAction() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OB_NOTIFICATION_OPEN_SOLTENOR)
    }
}
