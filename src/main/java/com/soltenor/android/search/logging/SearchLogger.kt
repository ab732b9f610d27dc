/*
 * Puts the app's static logging entry points behind one instance method per search event, so the
 * presenter reports an event with a single call. Most events are tagged with AppObject.SEARCH and
 * Trigger.USER, and each also sends a matching AnalyticsEvent. The glassbox sender is the class's
 * only state.
 */
package com.soltenor.android.search.logging

import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade

/**
 * Each method records one user action to both UserLogging and SoltenorAnalyticsFacade. Only
 * logSearchOpen also reports to the glassbox LogSender.
 */
class SearchLogger(private val glassBoxLogger: LogSender) {
    /**
     * Each method makes its calls in sequence and returns nothing, so an exception thrown by an
     * earlier call skips the later ones.
     */
    fun logSearchChangeProduct() {
        UserLogging.log(AppObject.SEARCH, Trigger.USER, Action.CHANGE_PRODUCT_TYPE)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SEARCH_CHANGE_PRODUCT_TYPE)
    }

    fun logSearchClear() {
        UserLogging.log(AppObject.SEARCH, Trigger.USER, Action.CLEAR)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SEARCH_CLEAR)
    }

    fun logSearchClose() {
        UserLogging.log(AppObject.SEARCH, Trigger.USER, Action.CLOSE)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SEARCH_CLOSE)
    }

    /**
     * Pairs Action.NOT_FOUND with SEARCH_NO_RESULT, so both records must be kept in step if either
     * name changes.
     */
    fun logSearchNoResult() {
        UserLogging.log(AppObject.SEARCH, Trigger.USER, Action.NOT_FOUND)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SEARCH_NO_RESULT)
    }

    /**
     * The only method that uses the constructor's sender, and it calls it after the two shared
     * logs.
     */
    fun logSearchOpen() {
        UserLogging.log(AppObject.SEARCH, Trigger.USER, Action.OPEN)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SEARCH_OPEN)
        glassBoxLogger.logSearchOpen()
    }

    /**
     * Recorded against SOLTENOR_CARD in the soltenor list table with status NONE, not under
     * AppObject.SEARCH like the other events.
     */
    fun logSearchOpenSoltenor(oid: String) {
        UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_CARD, Trigger.USER, Action.OPEN_FROM_SEARCH, UserLogging.Status.NONE)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SEARCH_OPEN_SOLTENOR)
    }

    /**
     * Pairs Action.HISTORY_SAVE with SEARCH_HISTORY_SAVE for saving a query to the recent list.
     */
    fun logSearchSaveToRecents() {
        UserLogging.log(AppObject.SEARCH, Trigger.USER, Action.HISTORY_SAVE)
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SEARCH_HISTORY_SAVE)
    }
}
