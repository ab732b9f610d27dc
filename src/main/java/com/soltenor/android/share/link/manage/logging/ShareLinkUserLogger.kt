/*
 * Each public method builds a fresh inner Builder from an Action, AppObject and Trigger, appends
 * key-value Pairs describing the link, and hands the list to UserLogging.log. The only state
 * shared between calls is the lateinit description, which the Builder accepts but never records.
 * It is used only to supply the oid for glassbox events. The create and revoke status methods
 * forward to glassbox only on SUCCESSFUL. logUpdatedLink sends at most one glassbox change event
 * per call, checking name, then analytics, then viewer identification.
 */
package com.soltenor.android.share.link.manage.logging

import android.util.Pair
import com.soltenor.analytics.android.generated.ChangedAnalyticsTracking
import com.soltenor.analytics.android.generated.ChangedViewLinkNameEvent
import com.soltenor.analytics.android.generated.ChangedViewerIdentification
import com.soltenor.analytics.android.generated.CreatedViewLink
import com.soltenor.analytics.android.generated.DeactivatedViewLinkEvent
import com.soltenor.analytics.android.generated.OpenAllViewLinksEvent
import com.soltenor.analytics.android.generated.OpenCreateViewLinkDialogEvent
import com.soltenor.analytics.android.generated.OpenViewLinkDialogEvent
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.share.RevocableShareLinkInfo

/**
 * Sends share-link events to UserLogging, some also to the glassbox LogSender or
 * SoltenorAnalyticsFacade. logShareViaLinkFlowStarted must run before any other public log method.
 */
class ShareLinkUserLogger(private val glassBoxLogger: LogSender) {

    /**
     * Set only by logShareViaLinkFlowStarted. Every Builder chain passes it as an argument, so
     * reading it earlier throws UninitializedPropertyAccessException, even in methods whose logged
     * fields never include it. A later flow start overwrites it.
     */
    lateinit private var soltenorDescription: SoltenorDescription

    /**
     * The private helpers below are reached only through logUpdatedLink and go to glassbox alone,
     * taking both oids from the updated link rather than from the stored description.
     */
    private fun logChangedName(soltenorOid: String, linkId: String) {
        glassBoxLogger.trackChangedViewLinkName(ChangedViewLinkNameEvent.builder()
                .setSoltenorOid(soltenorOid)
                .setViewLinkOid(linkId)
        )
    }

    /**
     * Maps the Boolean to the event's enum: true becomes ON and false becomes OFF, as in the
     * analytics helper below.
     */
    private fun logChangedViewerIdentification(soltenorOid: String, linkId: String, viewerIdentificationNeeded: Boolean) {
        glassBoxLogger.trackChangedViewerIdentification(ChangedViewerIdentification.builder()
                .setPrezioid(soltenorOid)
                .setViewerIdentificationState(if (viewerIdentificationNeeded) ChangedViewerIdentification.BodyViewerIdentificationState.ON else ChangedViewerIdentification.BodyViewerIdentificationState.OFF)
                .setViewLinkOid(linkId)
        )
    }

    private fun logChangedVisibleOnAnalytics(soltenorOid: String, linkId: String, analyticsEnabled: Boolean) {
        glassBoxLogger.trackChangedAnalyticsTracking(ChangedAnalyticsTracking.builder()
                .setPrezioid(soltenorOid)
                .setAnalyticsTrackingState(if (analyticsEnabled) ChangedAnalyticsTracking.BodyAnalyticsTrackingState.ON else ChangedAnalyticsTracking.BodyAnalyticsTrackingState.OFF)
                .setViewLinkOid(linkId)
        )
    }

    /**
     * Logs linkInfo's four fields, or empty strings and false when it is null, as Builder.linkInfo
     * decides.
     */
    fun  logCancelLinkEdit(linkInfo: RevocableShareLinkInfo?) {
        Builder(Action.CANCEL, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log()
    }

    /**
     * Sends the same SOLTENOR_NEXT_CREATE_SHARE_LINK analytics event as logCreateLink; only the
     * UserLogging action differs, SHARE versus CREATE.
     */
    fun logCreateAndShareLink(linkName: String, visibleOnAnalytics: Boolean, identifyViewer: Boolean) {
        Builder(Action.SHARE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .log()

        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_CREATE_SHARE_LINK)
    }

    fun logCreateLink(linkName: String, visibleOnAnalytics: Boolean, identifyViewer: Boolean) {
        Builder(Action.CREATE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .log()

        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_CREATE_SHARE_LINK)
    }

    /**
     * Machine-triggered result of the create request, filed under REVOCABLE_LINK rather than
     * SHARE_VIA_LINK. linkId may be null because it feeds only the glassbox event.
     */
    fun logCreateLinkStatus(linkId: String?, linkName: String, visibleOnAnalytics: Boolean, identifyViewer: Boolean, status: UserLogging.Status) {
        Builder(Action.CREATE, AppObject.REVOCABLE_LINK, Trigger.MACHINE)
                .soltenorDescription(soltenorDescription)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .status(status)
                .log()

        // Glassbox gets CreatedViewLink only on SUCCESSFUL; any other status reaches UserLogging
        // alone. For example, visibleOnAnalytics true and identifyViewer false give analytics ON
        // and identification OFF.
        if (status == UserLogging.Status.SUCCESSFUL) {
            glassBoxLogger.trackCreatedViewLink(CreatedViewLink.builder()
                    .setSoltenorOid(soltenorDescription.oid)
                    .setAnalyticsTrackingState(if (visibleOnAnalytics) CreatedViewLink.BodyAnalyticsTrackingState.ON else CreatedViewLink.BodyAnalyticsTrackingState.OFF)
                    .setViewerIdentificationState(if (identifyViewer) CreatedViewLink.BodyViewerIdentificationState.ON else CreatedViewLink.BodyViewerIdentificationState.OFF)
                    .setViewLinkOid(linkId))
        }
    }

    /**
     * Opening the create screen logs ADD and also the glassbox open-dialog event, keyed by the
     * stored description's oid.
     */
    fun logCreateNewLinkScreen() {
        Builder(Action.ADD, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .log()
        glassBoxLogger.trackOpenCreateViewLinkDialog(OpenCreateViewLinkDialogEvent.builder()
                .setSoltenorOid(soltenorDescription.oid)
                )
    }

    fun logDeleteButtonClicked(linkInfo: RevocableShareLinkInfo?) {
        Builder(Action.DELETE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log()
    }

    /**
     * Swipe deletion from the list; it differs from logDeleteButtonClicked only in AppObject and
     * Trigger.
     */
    fun logDeleteFromList(linkInfo: RevocableShareLinkInfo?) {
        Builder(Action.DELETE, AppObject.SHARE_LINK_LIST, Trigger.SWIPE)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log()
    }

    fun logDeleteLinkCancelled(linkInfo: RevocableShareLinkInfo?) {
        Builder(Action.CANCEL_DELETION, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log()
    }

    /**
     * keepData is appended after the four link fields, so it becomes the fifth pair in the list.
     */
    fun logDeleteLinkConfirmed(linkInfo: RevocableShareLinkInfo?, keepData: Boolean) {
        Builder(Action.CONFIRM_DELETION, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .keepData(keepData)
                .log()
    }

    fun logEditExistingLinkScreen(linkInfo: RevocableShareLinkInfo?) {
        Builder(Action.EDIT, AppObject.SHARE_VIA_LINK, Trigger.TAP)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log()
        // A null linkInfo still sends the glassbox event, with an empty view-link oid.
        glassBoxLogger.trackOpenViewLinkDialog(OpenViewLinkDialogEvent.builder()
                .setSoltenorOid(soltenorDescription.oid)
                .setViewLinkOid(linkInfo?.linkId ?: "")
        )
    }

    /**
     * numberOfLinks is stored as a boxed Int; zero is logged as is.
     */
    fun logGetLinkListStatus(numberOfLinks: Int, status: UserLogging.Status) {
        Builder(Action.DISPLAY, AppObject.SHARE_LINK_LIST, Trigger.MACHINE)
                .soltenorDescription(soltenorDescription)
                .numberOfLinks(numberOfLinks)
                .status(status)
                .log()
    }

    /**
     * Unlike logSaveLink, the edit analytics event fires only when modified is true, while the
     * modified flag itself is logged either way.
     */
    fun logReshareLink(linkId: String, linkName: String, visibleOnAnalytics: Boolean, identifyViewer: Boolean, modified: Boolean) {
        Builder(Action.RESHARE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkId(linkId)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .modified(modified)
                .log()

        if (modified) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_EDIT_SHARE_LINK)
        }
    }

    /**
     * UserLogging always gets the request result; glassbox deactivation follows only on
     * SUCCESSFUL.
     */
    fun logRevokeLinkRequestStatus(linkInfo: RevocableShareLinkInfo?, keepData: Boolean, status: UserLogging.Status) {
        Builder(Action.DELETE, AppObject.SHARE_VIA_LINK, Trigger.MACHINE)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .keepData(keepData)
                .status(status)
                .log()

        if (status == UserLogging.Status.SUCCESSFUL) {
            glassBoxLogger.trackDeactivatedViewLink(DeactivatedViewLinkEvent.builder()
                    .setSoltenorOid(soltenorDescription.oid)
                    .setDeleteAnalyticsTrackingData(!keepData)
                    .setViewLinkOid(linkInfo?.linkId ?: "")
            )
        }
    }

    /**
     * The button-side save always emits the edit analytics event, without checking whether
     * anything changed.
     */
    fun logSaveLink(linkId: String, linkName: String, visibleOnAnalytics: Boolean, identifyViewer: Boolean) {
        Builder(Action.SAVE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkId(linkId)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .log()

        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_EDIT_SHARE_LINK)
    }

    fun logShareFromList(linkInfo: RevocableShareLinkInfo?) {
        Builder(Action.SHARE, AppObject.SHARE_LINK_LIST, Trigger.SWIPE)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log()
    }

    fun logShareViaLinkFlowStarted(description: SoltenorDescription) {
        // The assignment comes first so that the Builder chain below, and every later call, can
        // read the description.
        soltenorDescription = description
        Builder(Action.DISPLAY, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .log()
        glassBoxLogger.trackOpenAllViewLinks(OpenAllViewLinksEvent.builder()
                .setSoltenorOid(description.oid)
        )
    }

    /**
     * Result of the save request. Unlike the create and revoke status methods, it sends nothing to
     * glassbox, even on SUCCESSFUL.
     */
    fun logUpdateLinkRequestStatus(linkId: String, linkName: String, visibleOnAnalytics: Boolean, identifyViewer: Boolean, status: UserLogging.Status) {
        Builder(Action.SAVE, AppObject.SHARE_VIA_LINK, Trigger.MACHINE)
                .soltenorDescription(soltenorDescription)
                .linkId(linkId)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .status(status)
                .log()
    }

    /**
     * Compares the two snapshots and emits one glassbox change event for the first difference, in
     * the order name, analytics, viewer identification. For example, a rename plus an analytics
     * toggle logs only the rename, and equal snapshots log nothing. It reads no stored
     * description, so it does not depend on the flow-start call.
     */
    fun logUpdatedLink(originalInfo: RevocableShareLinkInfo, updatedInfo: RevocableShareLinkInfo) {
        if (originalInfo.name != updatedInfo.name) {
            logChangedName(updatedInfo.soltenorOid, updatedInfo.linkId)
        }
        else if (originalInfo.isVisibleOnAnalytics != updatedInfo.isVisibleOnAnalytics) {
            logChangedVisibleOnAnalytics(updatedInfo.soltenorOid, updatedInfo.linkId, updatedInfo.isVisibleOnAnalytics)
        }
        else if (originalInfo.isViewerIdentificationNeeded != updatedInfo?.isViewerIdentificationNeeded) {
            logChangedViewerIdentification(updatedInfo.soltenorOid, updatedInfo.linkId, updatedInfo.isViewerIdentificationNeeded)
        }
    }

    fun logViewOnSoltenorAnalyticsClicked(linkInfo: RevocableShareLinkInfo?) {
        Builder(Action.SHOW_ANALYTICS, AppObject.SHARE_VIA_LINK, Trigger.TAP)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log()
    }

    /**
     * Collects extra fields for one UserLogging call, and each call site makes a new instance.
     * Every setter appends a Pair and returns this so calls chain. Appends never replace, so
     * calling a setter twice leaves two pairs with the same key, in call order.
     */
    internal inner class Builder(private val action: Action, private val `object`: AppObject, private val trigger: Trigger) {

        /**
         * Uses android.util.Pair; values mix String, Boolean, Int and UserLogging.Status, hence
         * the star projection.
         */
        private val extraFields: ArrayList<Pair<String, *>>

        init {
            extraFields = ArrayList<Pair<String, *>>()
        }

        internal fun identifyViewer(identify: Boolean): Builder {
            extraFields.add(Pair(VIEWER_IDENTIFICATION, identify))
            return this
        }

        internal fun keepData(keepData: Boolean): Builder {
            // Stored as the string "true" or "false", whereas identifyViewer and
            // visibleOnAnalytics store Booleans.
            extraFields.add(Pair(KEEP_DATA, keepData.toString()))
            return this
        }

        internal fun linkId(linkId: String?): Builder {
            // A null id is logged as an empty string, so the key is present once this is called.
            extraFields.add(Pair(LINK_ID, linkId ?: ""))
            return this
        }

        internal fun linkInfo(linkInfo: RevocableShareLinkInfo?): Builder {
            // A null linkInfo still adds all four keys, with empty strings and false, so the
            // logged key set is the same either way. The order is id, name, identification,
            // analytics.
            if (linkInfo != null) {
                return linkId(linkInfo.linkId)
                        .linkName(linkInfo.name)
                        .identifyViewer(linkInfo.isViewerIdentificationNeeded)
                        .visibleOnAnalytics(linkInfo.isVisibleOnAnalytics)
            } else {
                return linkId("")
                        .linkName("")
                        .identifyViewer(false)
                        .visibleOnAnalytics(false)
            }
        }

        internal fun linkName(linkName: String?): Builder {
            extraFields.add(Pair(LINK_NAME, linkName ?: ""))
            return this
        }

        internal fun log() {
            // Passes object, trigger, action, which differs from the constructor order action,
            // object, trigger, followed by the accumulated list.
            UserLogging.log(`object`, trigger, action, extraFields)
        }

        internal fun modified(modified: Boolean): Builder {
            extraFields.add(Pair(LINK_MODIFIED, modified))
            return this
        }

        internal fun numberOfLinks(numberOfLinks: Int): Builder {
            extraFields.add(Pair(NUMBER_OF_LINKS, numberOfLinks))
            return this
        }

        internal fun status(status: UserLogging.Status): Builder {
            // The key is a literal "status", not one of the companion constants.
            extraFields.add(Pair("status", status))
            return this
        }

        internal fun visibleOnAnalytics(visible: Boolean): Builder {
            extraFields.add(Pair(ANALYTICS_ENABLED, visible))
            return this
        }

        internal fun soltenorDescription(description: SoltenorDescription): Builder {
            // The description is not added to the logged fields.
            return this
        }
    }

    /**
     * Keys for the extra-field Pairs; the status key is not among them.
     */
    companion object {
        const val ANALYTICS_ENABLED = "analytics_enabled"
        const val KEEP_DATA = "keep_data"
        const val LINK_ID = "link_id"
        const val LINK_MODIFIED = "link_modified"
        const val LINK_NAME = "link_name"
        const val NUMBER_OF_LINKS = "number_of_links"
        const val VIEWER_IDENTIFICATION = "viewer_identification"
    }


}
