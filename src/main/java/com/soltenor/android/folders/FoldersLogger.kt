/*
 * Turns folder screen actions into log records for analytics, user logging and glassbox, with one
 * method per user action. The class keeps no state besides the injected LogSender, so its methods
 * can be called in any order and any number of times. UserLogging calls pair an AppObject, a
 * Trigger and an Action with a list of android.util.Pair extras, usually a status. Glassbox events
 * name a folder by its uuid and a presentation by its soltenor oid.
 */
package com.soltenor.android.folders

import android.util.Pair
import com.soltenor.analytics.android.generated.AddPresentationToFolderEvent
import com.soltenor.analytics.android.generated.ChangedFolderNameEvent
import com.soltenor.analytics.android.generated.CreatedNewFolder
import com.soltenor.analytics.android.generated.DeleteFolder
import com.soltenor.analytics.android.generated.FilterPresentations
import com.soltenor.analytics.android.generated.LoadedFolderEvent
import com.soltenor.analytics.android.generated.OpenDeleteFolderDialogEvent
import com.soltenor.analytics.android.generated.OpenFolderListForPresentationEvent
import com.soltenor.analytics.android.generated.RemovePresentationFromFolderEvent
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.folders.data.FilterItem
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.network.folders.SoltenorFolder

/**
 * Sends each folder event to up to three sinks: SoltenorAnalyticsFacade, UserLogging and the glassbox
 * LogSender. Several methods skip one or more of these sinks.
 */
class FoldersLogger(private val glassBoxLogger: LogSender) {
    /**
     * The same soltenor oid goes to UserLogging and to the glassbox event, so both records point at
     * one presentation.
     */
    fun logAddToFolderScreenOpen(status: UserLogging.Status, soltenorOid: String) {
        // The analytics facade gets only the event constant; status and oid go to UserLogging
        // alone.
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_LIST_OPEN
        )

        UserLogging.log(
                AppObject.ADD_TO_FOLDER,
                Trigger.DETAIL_VIEW,
                Action.LOAD,
                listOf(Pair("status", status),
                        Pair("soltenor_oid", soltenorOid))
        )
        // A builder, not a built event, is handed to LogSender; every glassbox call below does the
        // same.
        glassBoxLogger.logOpenFolderListForPresentation(OpenFolderListForPresentationEvent.builder().setSoltenorOid(soltenorOid))
    }

    /**
     * Records the save with counts: adding a presentation to two folders and removing it from one
     * logs num_folders_added 2 and num_folders_removed 1. No glassbox event is sent for a save.
     */
    fun logAddToFolderScreenSave(status: UserLogging.Status, soltenorOid: String, foldersAdded: Int, foldersRemoved: Int) {
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_LIST_OPEN
        )

        UserLogging.log(
                AppObject.ADD_TO_FOLDER,
                Trigger.DETAIL_VIEW,
                Action.SAVE,
                listOf(Pair("status", status),
                        Pair("soltenor_oid", soltenorOid),
                        Pair("num_folders_added", foldersAdded),
                        Pair("num_folders_removed", foldersRemoved))
        )
    }

    /**
     * Only the soltenor oid and status are recorded here, not the new folder.
     */
    fun logCreateFolderOnDetailView(status: UserLogging.Status, soltenorOid: String) {
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_DETAIL_CREATE
        )

        // Logged under FOLDER rather than ADD_TO_FOLDER, although the trigger is still
        // DETAIL_VIEW.
        UserLogging.log(
                AppObject.FOLDER,
                Trigger.DETAIL_VIEW,
                Action.ADD,
                listOf(Pair("status", status),
                        Pair("soltenor_oid", soltenorOid))
        )
    }

    /**
     * Logs creation from the list screen's button; unlike the detail-view variant it carries no
     * soltenor oid and sends no glassbox event.
     */
    fun logFoldersListCreate(status: UserLogging.Status) {
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_LIST_CREATE
        )

        UserLogging.log(
                AppObject.FOLDER_LIST,
                Trigger.BUTTON,
                Action.ADD,
                listOf(Pair("status", status))
        )
    }

    /**
     * The folder reaches only glassbox, as its uuid; UserLogging gets the status alone.
     */
    fun logFolderRename(status: UserLogging.Status, folder: SoltenorFolder) {
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_LIST_OPTIONS_RENAME
        )

        UserLogging.log(
                AppObject.FOLDER,
                Trigger.FOLDER_MENU,
                Action.RENAME,
                listOf(Pair("status", status))
        )

        glassBoxLogger.logChangedFolderName(ChangedFolderNameEvent.builder().setFolderUid(folder.uuid))
    }

    fun logFolderDelete(status: UserLogging.Status, folder: SoltenorFolder) {
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_LIST_OPTIONS_DELETE
        )

        UserLogging.log(
                AppObject.FOLDER,
                Trigger.FOLDER_MENU,
                Action.DELETE,
                listOf(Pair("status", status))
        )

        // The action source is set to null explicitly, as in logFolderCreated.
        glassBoxLogger.logDeleteFolder(DeleteFolder.builder().setFolderUid(folder.uuid).setActionSource(null))
    }

    fun logFolderOptionSelected() {
        // Log when an option is selected on a folder
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_LIST_OPTIONS_SELECTED
        )
    }

    /**
     * Opening the whole list sends a glassbox event with no fields.
     */
    fun logFoldersListOpen(status: UserLogging.Status) {
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_LIST_OPEN
        )

        UserLogging.log(
                AppObject.FOLDER_LIST,
                Trigger.USER,
                Action.LOAD,
                listOf(Pair("status", status))
        )

        glassBoxLogger.logLoadedFolderList()
    }

    /**
     * Only filter types 0 and 1 map to analytics events, created-by-me and shared-with-me; any
     * other value skips analytics. The glassbox filter event is sent for every value, always with
     * the dashboard content area as source, so type 1 yields SHARED_WITH_ME_OPEN plus one glassbox
     * event.
     */
    fun logFolderFilterOpen(@FilterItem.FilterType filterType: Int) {
        when (filterType) {
            0 -> SoltenorAnalyticsFacade.logEvent(
                    AnalyticsEvent.FOLDERS_LIST_CREATED_BY_ME_OPEN
            )

            1 -> SoltenorAnalyticsFacade.logEvent(
                    AnalyticsEvent.FOLDERS_LIST_SHARED_WITH_ME_OPEN
            )
        }
        glassBoxLogger.logFilterPresentations(FilterPresentations.builder().setActionSource(FilterPresentations.BodyActionSource.DASHBOARD_CONTENT_AREA))
    }

    /**
     * There is no status parameter, so UserLogging always records SUCCESSFUL for an opened folder.
     */
    fun logFoldersListFolderOpen(folder: SoltenorFolder) {
        SoltenorAnalyticsFacade.logEvent(
                AnalyticsEvent.FOLDERS_LIST_FOLDER_OPEN
        )

        UserLogging.log(
                AppObject.FOLDER,
                Trigger.USER,
                Action.OPEN,
                listOf(Pair("status", UserLogging.Status.SUCCESSFUL))
        )

        glassBoxLogger.logLoadedFolder(LoadedFolderEvent.builder().setFolderUid(folder.uuid))
    }

    /**
     * Use this to log the creation of a new folder for glassbox.
     */
    fun logFolderCreated(folder: SoltenorFolder) {
        glassBoxLogger.logCreatedNewFolder(CreatedNewFolder.builder().setFolderUid(folder.uuid).setActionSource(null))
    }

    /**
     * Use this to log the action of delete folder pressed in glassbox
     */
    fun logDeleteFolderOptionSelected(folder: SoltenorFolder) {
        // Logs only that the delete dialog opened; the delete itself is logged by logFolderDelete.
        glassBoxLogger.logOpenDeleteFolderDialog(OpenDeleteFolderDialogEvent.builder().setFolderUid(folder.uuid))
    }

    /** --------------------- Soltenor changes in folders ------------ */
    /** Use this to log presentation adding to a folder */
    fun logAddPresentationToFolder(soltenorOid: String, folder: SoltenorFolder) {
        // Both identifiers go into one glassbox event, with no analytics or UserLogging record.
        glassBoxLogger.logAddPresentationToFolder(AddPresentationToFolderEvent.builder().setSoltenorOid(soltenorOid).setFolderUid(folder.uuid))
    }


    fun logRemovePresentationToFolder(soltenorOid: String, folder: SoltenorFolder) {
        // Mirrors logAddPresentationToFolder with a remove event carrying the same oid and folder
        // uuid.
        glassBoxLogger.logRemovePresentationFromFolder(RemovePresentationFromFolderEvent.builder().setSoltenorOid(soltenorOid).setFolderUid(folder.uuid))
    }
}
