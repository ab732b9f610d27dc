/*
 * Records login-screen events in two ways: as rows in UserLogging's login dialog table or as
 * analytics events, plus bare events on the injected LogSender. Callers report clicks,
 * cancellations, failures and successes by login type. Each click path ends in the same bare click
 * event, and every success ends in a second bare event whatever the type.
 */
package com.soltenor.android.viewer.login.legacy

import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade

import com.soltenor.analytics.android.glassbox.LogSender

// Login types: 1 = Facebook, 2 = Google, 3 = email, 5 = SAML SSO
internal class LoginLogger(glassBoxLogger: LogSender) {

    private val glassBoxLogger: LogSender
    /**
     * Copied once at construction from the LogSender's device info; it becomes an empty string
     * when that id is null.
     */
    val deviceId: String

    init {
        this.glassBoxLogger = glassBoxLogger
        deviceId = glassBoxLogger.deviceInfo.deviceId ?: ""
    }

    /**
     * Shared by every click logger below, so each click also sends this one bare LogSender event.
     */
    private fun logLoginClicked() {
        glassBoxLogger.trackBareEventFour()
    }

    /**
     * Writes a machine-triggered LOGIN row for the SAML object with no user value; the status
     * tells initiation, cancellation, failure and success apart.
     */
    private fun logSMALSsoLoginStatus(status: UserLogging.Status) {
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_SAML_SSO, Trigger.MACHINE, Action.LOGIN,
                "", status)
    }

    /**
     * Writes three keyboard and button rows for the email form, all tagged with the user name and
     * status NONE, then sends the shared click event.
     */
    fun logEmailLoginClicked(userName: String) {
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_EMAIL, Trigger.KEYBOARD, Action.FILL,
                userName, UserLogging.Status.NONE)
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_PASSWORD, Trigger.KEYBOARD, Action.FILL,
                userName, UserLogging.Status.NONE)
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_BUTTON, Trigger.BUTTON, Action.CONFIRM,
                userName, UserLogging.Status.NONE)

        logLoginClicked()
    }

    fun logEmailLoginStatus(status: UserLogging.Status, userEmail: String) {
        UserLogging.logToLoginDialogTable(AppObject.USER, Trigger.MACHINE, Action.LOGIN,
                userEmail, status)

        // Only a successful status also counts as a login success. It is routed as type 3, so both
        // the email sign-in event and the success bare event fire.
        if (status === UserLogging.Status.SUCCESSFUL) {
            logLoginSuccess(3)
        }
    }

    fun logFacebookLoginClicked() {
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_FACEBOOK, Trigger.BUTTON, Action.CONFIRM,
                "", UserLogging.Status.NONE)
        logLoginClicked()
    }

    fun logGoogleLoginClicked() {
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_GOOGLE, Trigger.BUTTON, Action.CONFIRM,
                "", UserLogging.Status.NONE)
        logLoginClicked()
    }

    fun logLoginCancel(loginType: Int) {
        // Only type 5 is logged; any other type records nothing.
        when (loginType) {
            5 -> logSMALSsoLoginStatus(UserLogging.Status.CANCELLED)
        }
    }

    fun logLoginFailed(loginType: Int) {
        when (loginType) {
            5 -> logSMALSsoLoginStatus(UserLogging.Status.FAIL)
        }
    }

    fun logLoginScreenDisplay() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LOGIN_SCREEN_OPEN)
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_DIALOG, Trigger.MACHINE,
                Action.LOGIN_DISPLAY, "", UserLogging.Status.NONE)
    }

    fun logLoginSuccess(loginType: Int) {
        // Types 1, 2 and 3 send an analytics event, type 5 writes a SAML row, and other types send
        // none. The bare event after the when fires for every type.
        when (loginType) {
            1 -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SIGN_IN_FACEBOOK)
            2 -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SIGN_IN_GOOGLE)
            5 -> logSMALSsoLoginStatus(UserLogging.Status.SUCCESSFUL)
            3 -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SIGN_IN_EMAIL)
            else -> {
            }
        }
        glassBoxLogger.trackBareEventEight()
    }

    fun logSSOLoginClicked() {
        logSMALSsoLoginStatus(UserLogging.Status.INITIATE)
        logLoginClicked()
    }

    fun logVerificationLinkLoginStatus(loginType: Int, email: String, status: UserLogging.Status) {
        // Type 2 maps to the Google object; every other type, 1 included, maps to the Facebook
        // object.
        val appObject = when (loginType) {
            1 -> AppObject.LOGIN_FACEBOOK
            2 -> AppObject.LOGIN_GOOGLE
            else -> AppObject.LOGIN_FACEBOOK
        }

        UserLogging.logToLoginDialogTable(appObject, Trigger.EMAIL_VERIFICATION_LINK,
                Action.LOGIN, email, status)
    }
}
