/*
 * Maps each offline-save user or machine event to logging calls, picking the NEXT or CORE variant
 * of an event from description.isPitchSoltenor(). The not-enough-space and notification methods
 * pick it from a schema version instead. Most entry points first log an AnalyticsEvent to
 * SoltenorAnalyticsFacade. They then fill a private Builder with key/value pairs, and the Builder
 * passes them to UserLogging.log with an action, app object and trigger. The only shared state is
 * the settable glassBoxLogger, so the entry points do not depend on each other or on call order.
 */
package com.soltenor.android.service.offlinesave

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import com.soltenor.analytics.android.generated.ApproveUsingMobileDataEvent
import com.soltenor.analytics.android.generated.CancelDownloadPresentationEvent
import com.soltenor.analytics.android.generated.DeclineUsingMobileDataEvent
import com.soltenor.analytics.android.generated.DownloadedPresentationEvent
import com.soltenor.analytics.android.generated.KeepPresentationOfflineEvent
import com.soltenor.analytics.android.generated.LoadedDataPlanAlertEvent
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType

/**
 * Sends offline-save events to up to three sinks: SoltenorAnalyticsFacade, UserLogging through
 * Builder, and glassBoxLogger for pitch prezis only.
 */
object OfflineSaveLogger {
    /**
     * These are the extra-field and bundle keys used in more than one place. The other keys are
     * written inline in Builder and in the notification method.
     */
    private const val SOLTENOR_SIZE = "soltenor_size"
    private const val DOWNLOAD_TIME = "download_time"
    private const val DOWNLOAD_STATUS = "download_status"

    /**
     * Stays null until assigned from outside, and until then every glassBoxLogger?. call below
     * does nothing.
     */
    var glassBoxLogger: LogSender? = null

    /**
     * Collects extra fields for one UserLogging.log call. Each setter appends a pair, so calling a
     * setter twice logs that key twice instead of replacing it.
     */
    private class Builder(private val action: Action, private val obj: AppObject, private val trigger: Trigger) {
        /**
         * These are android.util.Pair objects, taken from the imports rather than kotlin.Pair, and
         * a value may be null.
         */
        private val extraFields: ArrayList<Pair<String, Any?>> = ArrayList()

        internal fun schemaVersion(schemaVersion: Int): Builder =
                this.apply { extraFields.add(Pair("schema_version", schemaVersion)) }

        internal fun downloadTime(downloadTime: Long): Builder =
                this.apply { extraFields.add(Pair(DOWNLOAD_TIME, downloadTime)) }

        /**
         * Adds schema_version and then soltenor_oid, so a description always logs both keys.
         */
        internal fun description(description: SoltenorDescription): Builder =
                this.schemaVersion(description.schemaVersion).oid(description.oid)

        internal fun status(status: UserLogging.Status): Builder =
                this.apply { extraFields.add(Pair("status", status)) }

        internal fun soltenorSizeKiloBytes(soltenorSize: Long): Builder =
                this.apply { extraFields.add(Pair(SOLTENOR_SIZE, soltenorSize)) }

        /**
         * A null oid is logged as an empty string, so the soltenor_oid key is always present.
         */
        internal fun oid(oid: String?): Builder =
                this.apply { extraFields.add(Pair("soltenor_oid", oid ?: "")) }

        /**
         * Nothing reaches UserLogging until log() is called, and it sends the fields in the order
         * they were added.
         */
        internal fun log() = UserLogging.log(obj, trigger, action, extraFields)
    }

    /**
     * Puts status.toString() under download_status in a Bundle and logs it as the NEXT or CORE
     * keep-offline status event. Download and update status logging share this method, so
     * analytics sees the same event for both.
     */
    private fun logDownloadStatusAnalytics(description: SoltenorDescription, status: UserLogging.Status) {
        val bundle = Bundle()
        bundle.putString(DOWNLOAD_STATUS, status.toString())

        val logEvent = if (description.isPitchSoltenor()) {
            AnalyticsEvent.NEXT_KEEP_OFFLINE_STATUS
        } else {
            AnalyticsEvent.CORE_KEEP_OFFLINE_STATUS
        }
        SoltenorAnalyticsFacade.logEvent(logEvent, bundle)
    }

    /**
     * Only the glassbox sink is used here, so cancelling the dialog for a non-pitch soltenor logs
     * nothing at all.
     */
    internal fun logDownloadOnMobileDataDialogCancel(description: SoltenorDescription) {
        if (description.isPitchSoltenor()) {
            OfflineSaveLogger.glassBoxLogger?.trackDeclineUsingMobileData(DeclineUsingMobileDataEvent.builder().setSoltenorOid(description.oid));
        }
    }

    /**
     * Logs to all three sinks: the facade event, a CONFIRM/BUTTON UserLogging entry, and a
     * glassbox event for pitch soltenors only.
     */
    internal fun logDownloadOnMobileDataDialogConfirm(description: SoltenorDescription) {
        SoltenorAnalyticsFacade.logEvent(if (description.isPitchSoltenor()) {
            AnalyticsEvent.NEXT_ON_MOBILE_DATA_CONFIRM
        } else {
            AnalyticsEvent.CORE_ON_MOBILE_DATA_CONFIRM
        })

        Builder(Action.CONFIRM, AppObject.DOWNLOAD_ON_MOBILE_DATA_DIALOG, Trigger.BUTTON)
                .description(description)
                .log()

        if (description.isPitchSoltenor()) {
            OfflineSaveLogger.glassBoxLogger?.trackApproveUsingMobileData(ApproveUsingMobileDataEvent.builder().setSoltenorOid(description.oid));
        }
    }

    internal fun logDownloadOnMobileDataDialogDisplay(description: SoltenorDescription) {
        SoltenorAnalyticsFacade.logEvent(if (description.isPitchSoltenor()) {
            AnalyticsEvent.NEXT_ON_MOBILE_DATA_MESSAGE
        } else {
            AnalyticsEvent.CORE_ON_MOBILE_DATA_MESSAGE
        })

        // A MACHINE trigger marks the dialog as shown by the app, while the confirm method logs a
        // BUTTON trigger.
        Builder(Action.DISPLAY, AppObject.DOWNLOAD_ON_MOBILE_DATA_DIALOG, Trigger.MACHINE)
                .description(description)
                .log()

        if (description.isPitchSoltenor()) {
            // The soltenor size sent with this event is always 0.
            OfflineSaveLogger.glassBoxLogger?.trackLoadedDataPlanAlert(LoadedDataPlanAlertEvent.builder().setSoltenorOid(description.oid).setSoltenorSize(0));
        }
    }

    /**
     * The UserLogging fields are added in this order: status, download_time, soltenor_size,
     * schema_version, soltenor_oid. For example, a download of 3000 ms and 512 KB logs those
     * numbers under download_time and soltenor_size.
     */
    fun logDownloadStatus(description: SoltenorDescription, downloadTime: Long, soltenorSizeKiloBytes: Long, status: UserLogging.Status) {
        logDownloadStatusAnalytics(description, status)

        Builder(Action.SAVE, AppObject.KEEP_OFFLINE, Trigger.MACHINE)
                .status(status)
                .downloadTime(downloadTime)
                .soltenorSizeKiloBytes(soltenorSizeKiloBytes)
                .description(description)
                .log()
    }

    /**
     * A cancel logs a CANCEL/BUTTON entry, and glassbox records it as a cancelled download for
     * pitch soltenors.
     */
    internal fun logKeepOfflineCancel(description: SoltenorDescription) {
        SoltenorAnalyticsFacade.logEvent(if (description.isPitchSoltenor()) {
            AnalyticsEvent.NEXT_KEEP_OFFLINE_CANCEL
        } else {
            AnalyticsEvent.CORE_KEEP_OFFLINE_CANCEL
        })

        Builder(Action.CANCEL, AppObject.KEEP_OFFLINE, Trigger.BUTTON)
                .description(description)
                .log()

        if (description.isPitchSoltenor()) {
            OfflineSaveLogger.glassBoxLogger?.trackCancelDownloadPresentation(CancelDownloadPresentationEvent.builder().setSoltenorOid(description.oid));
        }
    }

    /**
     * The glassbox event here goes through the generic track method, while the other events use
     * dedicated track methods.
     */
    internal fun logKeepOfflineStart(description: SoltenorDescription) {
        SoltenorAnalyticsFacade.logEvent(if (description.isPitchSoltenor()) {
            AnalyticsEvent.NEXT_KEEP_OFFLINE_START
        } else {
            AnalyticsEvent.CORE_KEEP_OFFLINE_START
        })

        Builder(Action.START, AppObject.KEEP_OFFLINE, Trigger.BUTTON)
                .description(description)
                .log()

        if (description.isPitchSoltenor()) {
            OfflineSaveLogger.glassBoxLogger?.track(KeepPresentationOfflineEvent.builder().setSoltenorOid(description.oid));
        }
    }

    /**
     * Only glassbox is notified of a successful save, so non-pitch successes produce no log here.
     */
    fun logKeepOfflineSuccess(description: SoltenorDescription) {
        if (description.isPitchSoltenor()) {
            OfflineSaveLogger.glassBoxLogger?.trackDownloadedPresentation(DownloadedPresentationEvent.builder().setSoltenorOid(description.oid));
        }
    }

    /**
     * Unlike cancel and start, unsave sends no glassbox event.
     */
    internal fun logKeepOfflineUnsave(description: SoltenorDescription) {
        SoltenorAnalyticsFacade.logEvent(if (description.isPitchSoltenor()) {
            AnalyticsEvent.NEXT_KEEP_OFFLINE_UNSAVE
        } else {
            AnalyticsEvent.CORE_KEEP_OFFLINE_UNSAVE
        })

        Builder(Action.UNSAVE, AppObject.KEEP_OFFLINE, Trigger.BUTTON)
                .description(description)
                .log()
    }

    /**
     * Takes a raw schema version, and only SoltenorSchemaType.PITCH.code selects the NEXT event. No
     * oid is logged.
     */
    fun logNotEnoughSpaceDialogAction(action: Action, schemaVersion: Int) {
        SoltenorAnalyticsFacade.logEvent(if (schemaVersion == SoltenorSchemaType.PITCH.code) {
            AnalyticsEvent.NEXT_NOT_ENOUGH_SPACE_ACTION
        } else {
            AnalyticsEvent.CORE_NOT_ENOUGH_SPACE_ACTION
        })

        // The action comes from the caller, so one method covers every button in the
        // not-enough-space dialog.
        Builder(action, AppObject.NOT_ENOUGH_SPACE_DIALOG, Trigger.BUTTON)
                .schemaVersion(schemaVersion)
                .log()
    }

    /**
     * Compares the enum directly and logs type.code as schema_version, so the resulting fields
     * match those of logNotEnoughSpaceDialogAction.
     */
    fun logNotEnoughSpaceDialogDisplay(type: SoltenorSchemaType) {
        SoltenorAnalyticsFacade.logEvent(if (type == SoltenorSchemaType.PITCH) {
            AnalyticsEvent.NEXT_NOT_ENOUGH_SPACE_MESSAGE
        } else {
            AnalyticsEvent.CORE_NOT_ENOUGH_SPACE_MESSAGE
        })

        Builder(Action.DISPLAY, AppObject.NOT_ENOUGH_SPACE_DIALOG, Trigger.MACHINE)
                .schemaVersion(type.code)
                .log()
    }

    /**
     * Does nothing unless the intent carries an open_action extra.
     */
    fun logOfflineSaveNotificationOpenIntent(intent: Intent) {
        if (intent.hasExtra("open_action")) {
            // A missing schema_version extra defaults to 0, which is passed to
            // SoltenorSchemaType.schemaTypeOf. Only a PITCH result selects the NEXT event.
            val schemaVersion = intent.getIntExtra("schema_version", 0)
            SoltenorAnalyticsFacade.logEvent(
                    if (SoltenorSchemaType.PITCH == SoltenorSchemaType.schemaTypeOf(schemaVersion)) {
                        AnalyticsEvent.NEXT_KEEP_OFFLINE_NOTIFICATION_OPEN
                    } else {
                        AnalyticsEvent.CORE_KEEP_OFFLINE_NOTIFICATION_OPEN
                    }
            )

            // If the intent has no soltenor_oid extra, oid() logs an empty string.
            OfflineSaveLogger.Builder(Action.OPEN, AppObject.KEEP_OFFLINE_NOTIFICATION, Trigger.BUTTON)
                    .oid(intent.getStringExtra("soltenor_oid"))
                    .schemaVersion(schemaVersion)
                    .log()
        }
    }

    /**
     * Confirming removal from the device logs the UNSAVE_CONFIRM events under
     * REMOVE_FROM_DEVICE_DIALOG.
     */
    internal fun logRemoveFromDeviceDialogConfirm(description: SoltenorDescription) {
        SoltenorAnalyticsFacade.logEvent(if (description.isPitchSoltenor()) {
            AnalyticsEvent.NEXT_KEEP_OFFLINE_UNSAVE_CONFIRM
        } else {
            AnalyticsEvent.CORE_KEEP_OFFLINE_UNSAVE_CONFIRM
        })

        Builder(Action.CONFIRM, AppObject.REMOVE_FROM_DEVICE_DIALOG, Trigger.BUTTON)
                .description(description)
                .log()
    }

    /**
     * Logs the same fields as logDownloadStatus. The only difference is the REFRESH action, which
     * is what lets UserLogging tell an update apart from a first download.
     */
    fun logUpdateStatus(description: SoltenorDescription, downloadTime: Long, soltenorSizeKiloBytes: Long, status: UserLogging.Status) {
        logDownloadStatusAnalytics(description, status)

        Builder(Action.REFRESH, AppObject.KEEP_OFFLINE, Trigger.MACHINE)
                .status(status)
                .downloadTime(downloadTime)
                .soltenorSizeKiloBytes(soltenorSizeKiloBytes)
                .description(description)
                .log()
    }
}
