/*
 * Records taps on the profile page. Some taps go to the sidebar table through UserLogging, some go
 * out as analytics events through SoltenorAnalyticsFacade, and logout goes to both. The methods
 * keep no state and can be called in any order.
 */
package com.soltenor.android.profile

import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade

class ProfileLogger {
    fun logFeedbackClicked() = UserLogging.logToSidebarTable(
            AppObject.SIDEBAR_FEEDBACK,
            Trigger.BUTTON,
            Action.OPEN)

    fun logKnowledgeBaseClicked() = SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.KNOWLEDGE_BASE_OPEN)

    fun logLegalNoticesClicked() = UserLogging.logToSidebarTable(
            AppObject.SIDEBAR_ABOUT,
            Trigger.BUTTON,
            Action.OPEN)

    /**
     * Logout is the only tap logged twice: once as a sidebar LOGOUT action and once as a LOG_OUT
     * analytics event.
     */
    fun logLogoutClicked() {
        UserLogging.logToSidebarTable(AppObject.SIDEBAR, Trigger.BUTTON, Action.LOGOUT)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LOG_OUT)
    }

    fun logNotificationClicked() = SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.NOTIFICATION_SETTINGS_OPEN)

    fun logTermsOfUseClicked() = SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.TERMS_OF_USE_OPEN)
}
