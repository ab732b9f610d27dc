/*
 * Gathers the app's user-event logging API in one singleton. Table-specific entry points take an
 * AppObject, Trigger and Action plus fields for that table. The generic log overloads take
 * category strings with optional pairs of extra fields. logFirstAppStart and logAppStarted are the
 * only entry points with logic, and both route to logToAppTable with an empty message. Status
 * supplies lowercase string forms, and performanceLog is a StructuredLog built on the private
 * LoggerWithUserType adapter.
 */
package com.soltenor.android.logging

import android.os.Bundle
import android.util.Pair
import androidx.annotation.StringDef
import com.soltenor.android.network.prezilist.description.SoltenorOwnership
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy
import com.soltenor.android.utility.features.Feature
import com.soltenor.android.viewer.StructuredLog
import java.util.Locale

// The logging entry points below are currently no-ops.
object UserLogging {
    private val LOGGER_WITH_USER_TYPE = LoggerWithUserType()
    const val SOLTENOR_OID = "soltenor_oid"
    const val SOURCE = "source"
    const val OBJECT = "object"
    const val STATUS = "status"
    const val ACTION = "_action"
    const val ELAPSED_TIME_IN_MS = "elapsed_time_ms"
    const val SCHEMA_VERSION = "schema_version"

    const val NONE = ""
    /**
     * REVOCABLE_SHARE and SHARE are the only values the LinkType annotation allows.
     */
    const val REVOCABLE_SHARE = "revocable_share"
    const val SHARE = "share"

    @Suppress("MemberVisibilityCanBePrivate")
    var performanceLog: StructuredLog = StructuredLog(LOGGER_WITH_USER_TYPE)
    @Suppress("MemberVisibilityCanBePrivate")
    val LOGGING_LOCALE: Locale = Locale.ENGLISH

    fun logFirstAppStart() {
        logToAppTable(AppObject.APPLICATION, Trigger.MACHINE, Action.START_FIRST, "")
    }

    /**
     * A null savedInstanceState means a fresh start rather than a recreated activity, so restoring
     * after, say, a rotation logs nothing.
     */
    fun logAppStarted(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            logToAppTable(AppObject.APPLICATION, Trigger.MACHINE, Action.START, "")
        }
    }

    fun logToSidebarTable(`object`: AppObject,
                          trigger: Trigger,
                          action: Action) {
    }

    fun logToPaywallTable(`object`: AppObject,
                          trigger: Trigger,
                          action: Action,
                          feature: Feature) {
    }

    fun logToSoltenorListTable(`object`: AppObject,
                            trigger: Trigger,
                            action: Action,
                            downloadStatus: Status) {
    }

    fun logToViewerTable(`object`: AppObject,
                         trigger: Trigger,
                         action: Action,
                         status: Status) {
    }

    fun logToViewerNavigationTable(`object`: AppObject,
                                   trigger: Trigger,
                                   action: Action,
                                   totalStepNumber: Int,
                                   currentStepNumber: Int) {
    }

    fun logToViewerEndScreenTable(`object`: AppObject,
                                  trigger: Trigger,
                                  action: Action) {
    }

    fun logToActiveTimeTable(activeTimeInSec: Long) {
    }

    fun logToSoltenorCardTable(`object`: AppObject,
                            trigger: Trigger,
                            action: Action,
                            oid: String) {
    }

    fun logToAppTable(`object`: AppObject,
                      trigger: Trigger,
                      action: Action,
                      message: String,
                      vararg extras: Pair<String, String>) {
    }

    fun logToAppTableWithReferrer(`object`: AppObject,
                                  trigger: Trigger,
                                  action: Action,
                                  message: String,
                                  referrer: String,
                                  @LinkType linkType: String) {
    }

    fun logToLoginDialogTable(`object`: AppObject,
                              trigger: Trigger,
                              action: Action,
                              email: String,
                              status: Status) {
    }

    fun logPasswordVisibilityToggled() {
    }

    fun setSoltenorOid(oid: String) {
    }

    @JvmOverloads
    fun log(
            appObject: AppObject,
            trigger: Trigger,
            action: Action,
            extraFields: List<Pair<String, *>> = ArrayList()
    ) {
    }

    @JvmOverloads
    fun log(
            category: String,
            appObject: AppObject,
            trigger: Trigger,
            action: Action,
            extraFields: List<Pair<String, *>> = ArrayList()
    ) {
    }

    /**
     * Unlike the typed overloads, this one takes raw strings and a nullable extraFields with no
     * default. Its five parameters keep it apart from the four-parameter userType overload.
     */
    fun log(
            category: String,
            appObject: String,
            trigger: String,
            action: String,
            extraFields: List<Pair<String, *>>?
    ) {
    }

    @JvmOverloads
    fun log(
            userType: String,
            category: String,
            type: String,
            extraFields: List<Pair<String, *>>? = ArrayList()
    ) {
    }

    fun logEngineSoltenorOpenStatus(status: Int) {
    }

    fun logJSSoltenorFailback(`object`: AppObject,
                           trigger: Trigger,
                           action: Action,
                           ownership: SoltenorOwnership,
                           privacy: SoltenorPrivacy) {
    }

    enum class Status {
        INITIATE,
        FAIL,
        SUCCESSFUL,
        CANCELLED,
        NONE;

        /**
         * NONE becomes an empty string, and every other value becomes its lowercased name, for
         * example SUCCESSFUL becomes "successful". lowercase() uses the invariant locale, so the
         * result does not depend on the device language.
         */
        override fun toString(): String = if (this == NONE) {
            ""
        } else {
            super.toString().lowercase()
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(REVOCABLE_SHARE, SHARE)
    annotation class LinkType

    /**
     * The parameters arrive in category, action, trigger order, which differs from the
     * trigger-before-action order of the log overloads.
     */
    private class LoggerWithUserType : StructuredLog.Logger {
        override fun log(category: String,
                         action: String,
                         trigger: String,
                         fields: List<Pair<String, *>>) {

        }
    }

    enum class UserType {
        NORMAL, STAFF, TEST
    }
}
