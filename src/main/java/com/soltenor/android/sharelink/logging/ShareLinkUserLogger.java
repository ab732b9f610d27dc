/*
 * Turns each step of the share-via-link screens into one user logging event. Every public method
 * picks an action, an app object and a trigger, adds its fields through the private Builder, and
 * ends with log, which hands the collected list to UserLogging. The only shared state is the
 * static description. logShareViaLinkFlowStarted must run first, because every other method reads
 * whatever it last stored, and that value stays until the next flow start replaces it.
 */
package com.soltenor.android.sharelink.logging;

import android.util.Pair;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.share.RevocableShareLinkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helper that builds one user logging event per share-via-link step. Every event also
 * carries the fields of the soltenor description stored by logShareViaLinkFlowStarted.
 */
public class ShareLinkUserLogger {

    /**
     * Keys of the extra fields; each Builder step adds one pair under its key, so these strings
     * are what the logged events contain.
     */
    private static final String LINK_ID = "link_id";
    private static final String LINK_NAME = "link_name";
    private static final String VIEWER_IDENTIFICATION = "viewer_identification";
    private static final String ANALYTICS_ENABLED = "analytics_enabled";
    private static final String KEEP_DATA = "keep_data";
    private static final String LINK_MODIFIED = "link_modified";
    private static final String NUMBER_OF_LINKS = "number_of_links";
    /**
     * Null until logShareViaLinkFlowStarted runs; being static, it is read by every later event,
     * so starting a flow for another description changes the fields of all events logged after
     * that.
     */
    private static SoltenorDescription soltenorDescription;

    /**
     * The description is stored before logging, so this DISPLAY event and all following ones carry
     * the same description fields.
     */
    public static void logShareViaLinkFlowStarted(SoltenorDescription soltenorDescription) {
        ShareLinkUserLogger.soltenorDescription = soltenorDescription;
        new Builder(Action.DISPLAY, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(ShareLinkUserLogger.soltenorDescription)
                .log();
    }

    /**
     * Same SHARE action as logShareLink; the SHARE_LINK_LIST object and SWIPE trigger set the list
     * gesture apart from the button.
     */
    public static void logShareFromList(RevocableShareLinkInfo linkInfo) {
        new Builder(Action.SHARE, AppObject.SHARE_LINK_LIST, Trigger.SWIPE)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log();
    }

    /**
     * Swipe deletion from the list; logDeleteButtonClicked logs the same DELETE action under a
     * BUTTON trigger.
     */
    public static void logDeleteFromList(RevocableShareLinkInfo linkInfo) {
        new Builder(Action.DELETE, AppObject.SHARE_LINK_LIST, Trigger.SWIPE)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log();
    }

    public static void logCreateNewLinkScreen() {
        new Builder(Action.ADD, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .log();
    }

    public static void logEditExistingLinkScreen(RevocableShareLinkInfo revocableShareLinkInfo) {
        new Builder(Action.EDIT, AppObject.SHARE_VIA_LINK, Trigger.TAP)
                .soltenorDescription(soltenorDescription)
                .linkInfo(revocableShareLinkInfo)
                .log();
    }

    /**
     * No link id is passed here, so only the name and the two flags are logged; logSaveLink adds
     * link_id for an existing link.
     */
    public static void logCreateLink(String linkName, boolean visibleOnAnalytics, boolean identifyViewer) {
        new Builder(Action.CREATE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .log();
    }

    public static void logSaveLink(String linkId, String linkName, boolean visibleOnAnalytics, boolean identifyViewer) {
        new Builder(Action.SAVE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkId(linkId)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .log();
    }

    public static void logShareLink(String linkName, boolean visibleOnAnalytics, boolean identifyViewer) {
        new Builder(Action.SHARE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .log();
    }

    /**
     * Unlike the other link events, this one also adds link_modified with the caller's flag.
     */
    public static void logReshareLink(String linkId, String linkName, boolean visibleOnAnalytics, boolean identifyViewer, boolean modified) {
        new Builder(Action.RESHARE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkId(linkId)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .modified(modified)
                .log();
    }

    public static void logCancelLinkEdit(RevocableShareLinkInfo linkInfo) {
        new Builder(Action.CANCEL, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log();
    }

    public static void logDeleteButtonClicked(RevocableShareLinkInfo linkInfo) {
        new Builder(Action.DELETE, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log();
    }

    public static void logDeleteLinkCancelled(RevocableShareLinkInfo linkInfo) {
        new Builder(Action.CANCEL_DELETION, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log();
    }

    /**
     * keep_data comes after the four link fields. With a null linkInfo and keepData true, the
     * extra fields end as link_id "", link_name "", viewer_identification false, analytics_enabled
     * false, keep_data "true".
     */
    public static void logDeleteLinkConfirmed(RevocableShareLinkInfo linkInfo, boolean keepData) {
        new Builder(Action.CONFIRM_DELETION, AppObject.SHARE_VIA_LINK, Trigger.BUTTON)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .keepData(keepData)
                .log();
    }

    public static void logViewOnSoltenorAnalyticsClicked(RevocableShareLinkInfo linkInfo) {
        new Builder(Action.SHOW_ANALYTICS, AppObject.SHARE_VIA_LINK, Trigger.TAP)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .log();
    }

    /**
     * The MACHINE trigger and the added status field set this DELETE event apart from the button
     * one in logDeleteButtonClicked.
     */
    public static void logRevokeLinkRequestStatus(RevocableShareLinkInfo linkInfo, boolean keepData, @UserLogging.Status String status) {
        new Builder(Action.DELETE, AppObject.SHARE_VIA_LINK, Trigger.MACHINE)
                .soltenorDescription(soltenorDescription)
                .linkInfo(linkInfo)
                .keepData(keepData)
                .status(status)
                .log();
    }

    public static void logUpdateLinkRequestStatus(String linkId, String linkName, boolean visibleOnAnalytics, boolean identifyViewer, @UserLogging.Status String status) {
        new Builder(Action.SAVE, AppObject.SHARE_VIA_LINK, Trigger.MACHINE)
                .soltenorDescription(soltenorDescription)
                .linkId(linkId)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .status(status)
                .log();
    }

    /**
     * Reports the create request outcome under REVOCABLE_LINK, not under SHARE_VIA_LINK as the
     * user's create action in logCreateLink.
     */
    public static void logCreateLinkStatus(String linkName, boolean visibleOnAnalytics, boolean identifyViewer, @UserLogging.Status String status) {
        new Builder(Action.CREATE, AppObject.REVOCABLE_LINK, Trigger.MACHINE)
                .soltenorDescription(soltenorDescription)
                .linkName(linkName)
                .visibleOnAnalytics(visibleOnAnalytics)
                .identifyViewer(identifyViewer)
                .status(status)
                .log();
    }

    /**
     * numberOfLinks is logged as an Integer under number_of_links, next to the request status.
     */
    public static void logGetLinkListStatus(int numberOfLinks, @UserLogging.Status String status) {
        new Builder(Action.DISPLAY, AppObject.SHARE_LINK_LIST, Trigger.MACHINE)
                .soltenorDescription(soltenorDescription)
                .numberOfLinks(numberOfLinks)
                .status(status)
                .log();
    }

    /**
     * Collects extra fields into one list in call order. A new instance is made for each event and
     * is not reused after log. Adding the same key twice keeps both pairs, since nothing checks
     * for repeats.
     */
    private static class Builder {
        private List<Pair<String, ?>> extraFields = new ArrayList<>();
        private Action action;
        private AppObject object;
        private Trigger trigger;

        Builder(Action action, AppObject object, Trigger trigger) {
            this.action = action;
            this.object = object;
            this.trigger = trigger;
        }

        Builder linkId(String linkId) {
            // Null becomes an empty string, so the key is always present with a String value.
            extraFields.add(new Pair<String, Object>(LINK_ID, linkId == null ? "" : linkId));
            return this;
        }

        Builder linkName(String linkName) {
            extraFields.add(new Pair<String, Object>(LINK_NAME, linkName == null ? "" : linkName));
            return this;
        }

        /**
         * Kept as a Boolean object, not as text.
         */
        Builder identifyViewer(boolean viewerCanBeIdentified) {
            extraFields.add(new Pair<String, Object>(VIEWER_IDENTIFICATION, viewerCanBeIdentified));
            return this;
        }

        Builder visibleOnAnalytics(boolean visibleOnAnalytics) {
            extraFields.add(new Pair<String, Object>(ANALYTICS_ENABLED, visibleOnAnalytics));
            return this;
        }

        Builder linkInfo(RevocableShareLinkInfo linkInfo) {
            // A non-null info expands into the same four fields, in the same order, as the
            // separate setters. A null one still adds all four keys with empty strings and false,
            // so events of one kind always share the same keys.
            return (linkInfo != null) ? linkId(linkInfo.getLinkId()).linkName(linkInfo.getName()).identifyViewer(linkInfo.isViewerIdentificationNeeded()).visibleOnAnalytics(linkInfo.isVisibleOnAnalytics())
                    : linkId("").linkName("").identifyViewer(false).visibleOnAnalytics(false);
        }

        Builder soltenorDescription(SoltenorDescription soltenorDescription) {
            // Appends whatever UserLogging derives from the description. Callers call this first,
            // so those fields come before the link fields.
            extraFields.addAll(UserLogging.extraFieldsFromDescription(soltenorDescription));
            return this;
        }

        Builder status(@UserLogging.Status String status) {
            // Uses the literal key status rather than a constant; the parameter is annotated to
            // take one of the UserLogging.Status strings.
            extraFields.add(new Pair<String, Object>("status", status));
            return this;
        }

        Builder keepData(boolean keepData) {
            // Stored as the text true or false, while viewer_identification, analytics_enabled and
            // link_modified keep Boolean values.
            extraFields.add(new Pair<String, Object>(KEEP_DATA, String.valueOf(keepData)));
            return this;
        }

        Builder modified(boolean modified) {
            extraFields.add(new Pair<String, Object>(LINK_MODIFIED, modified));
            return this;
        }

        Builder numberOfLinks(int numberOfLinks) {
            extraFields.add(new Pair<String, Object>(NUMBER_OF_LINKS, numberOfLinks));
            return this;
        }

        void log() {
            // Sends the fields in insertion order; the arguments go as object, trigger, action,
            // not in the constructor's order of action, object, trigger.
            UserLogging.log(object, trigger, action, extraFields);
        }
    }
}
