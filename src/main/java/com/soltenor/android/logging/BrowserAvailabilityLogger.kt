/*
 * Records, once per preference store, which browsers the device offers and which one the login
 * flow would pick, as analytics events. checkAndLogBrowserAvailability is the only public entry
 * point. It reads a boolean preference, lists the browsers once through BrowserFinder, and passes
 * that same list to logAvailableBrowser and then logSelectedBrowser. It then sets the preference
 * so that later calls do nothing. The private helpers look only at each descriptor's isDefault and
 * supportsCustomTabs flags.
 */
package com.soltenor.android.logging

import android.content.Context
import com.soltenor.android.commons.browser.BrowserDescriptor
import com.soltenor.android.commons.browser.BrowserFinder
import com.soltenor.android.commons.login.LoginBrowserSelector
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.utility.preferences.AppPreferenceHelper

/**
 * appPreferenceHelper stores the flag that tells whether the one-time logging has already
 * happened.
 */
class BrowserAvailabilityLogger(private val appPreferenceHelper: AppPreferenceHelper) {

    /**
     * find returns the first descriptor marked default, or null if there is none, and then the
     * default-browser events are skipped.
     */
    private fun getDefaultBrowser(browsers: List<BrowserDescriptor>): BrowserDescriptor? =
            browsers.find { it.isDefault }

    private fun hasBrowserSupportingCustomTabs(browsers: List<BrowserDescriptor>) =
            browsers.any { it.supportsCustomTabs }

    private fun isBrowserAvailable(browsers: List<BrowserDescriptor>) = browsers.isNotEmpty()

    /**
     * Emits up to two events: one of TABS, SIMPLE or NO availability, plus one default-browser
     * event when a default exists. For example, a list holding only a non-default custom-tabs
     * browser logs just TABS_BROWSER_AVAILABLE.
     */
    private fun logAvailableBrowser(browsers: List<BrowserDescriptor>) {
        if (isBrowserAvailable(browsers)) {
            if (hasBrowserSupportingCustomTabs(browsers)) {
                SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.TABS_BROWSER_AVAILABLE)
            } else {
                SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SIMPLE_BROWSER_AVAILABLE)
            }
            getDefaultBrowser(browsers)?.let {
                if (it.supportsCustomTabs) {
                    SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.HAS_DEFAULT_TABS_BROWSER)
                } else {
                    SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.HAS_DEFAULT_BROWSER)
                }
            }
        } else {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.NO_BROWSER_AVAILABLE)
        }
    }

    /**
     * A null selection maps to SELECTED_WEBVIEW. Otherwise exactly one of four events is logged,
     * with isDefault checked before supportsCustomTabs. For example, a default browser without
     * custom tabs gives SELECTED_BROWSER_DEFAULT.
     */
    private fun logSelectedBrowser(browsers: List<BrowserDescriptor>) {
        val selectedBrowser = LoginBrowserSelector().selectBrowser(browsers)
        if (selectedBrowser == null) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SELECTED_WEBVIEW)
        } else if (selectedBrowser.isDefault) {
            if (selectedBrowser.supportsCustomTabs) {
                SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SELECTED_BROWSER_DEFAULT_TABS)
            } else {
                SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SELECTED_BROWSER_DEFAULT)
            }
        } else if (selectedBrowser.supportsCustomTabs) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SELECTED_BROWSER_TABS)
        } else {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SELECTED_BROWSER_SIMPLE)
        }

    }

    fun checkAndLogBrowserAvailability(context: Context) {
        try {
            // The read defaults to false, so the first call on a fresh store does the logging.
            if (!appPreferenceHelper.getBooleanPreference(context, PREF_BROWSER_AVAILABILITY_LOGGED, false)) {
                val browsers = BrowserFinder.listAllBrowsers(context)
                logAvailableBrowser(browsers)
                logSelectedBrowser(browsers)
                // The flag is set only after both logging steps finish. If any step throws, the
                // catch skips this line and the next call tries again.
                appPreferenceHelper.setPreference(context, PREF_BROWSER_AVAILABILITY_LOGGED, true)
            }
        } catch (e: Exception) {
            //just for safety, because we don't want any crash here
        }
    }

    companion object {
        /**
         * Changing this key makes every install log once more, because an unset key reads as
         * false.
         */
        private const val PREF_BROWSER_AVAILABILITY_LOGGED = "browser_availability_logged_2"
    }
}
