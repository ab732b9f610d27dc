/*
 * Sends collaborator-screen events to SoltenorAnalyticsFacade at once. For some of them it also
 * sends a glassbox event through LogSender. The glassbox events that need a role, and a few that
 * do not, go through whenDataLoaded. That method uses the cached properties or hands a
 * MyPropertiesObserver to the model and asks it to load collaborators and organization
 * permissions; the observer then writes the first non-null value back into this object. init
 * points soltenorOid, model and glassBoxLogger at the current soltenor, and the deferred lambdas
 * read these fields when they run, not when the log call was made.
 */
package com.soltenor.android.collaborators

import android.os.Bundle

import com.soltenor.analytics.android.generated.AddCollaborator
import com.soltenor.analytics.android.generated.AddCollaboratorFailed
import com.soltenor.analytics.android.generated.OpenAddCollaboratorScreenEvent
import com.soltenor.analytics.android.generated.OpenCollaboratorsListEvent
import com.soltenor.analytics.android.generated.OpenUpdateCollaboratorScreenEvent
import com.soltenor.analytics.android.generated.UpdateCollaborator
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.network.collaborators.PermissionType
import com.soltenor.android.network.prezilist.description.SoltenorDescription

/**
 * Holds process-wide state set by init. Until init runs, glassBoxLogger is null and the glassbox
 * events are dropped; SoltenorAnalyticsFacade events are sent regardless.
 */
object CollaboratorLogger {
    /**
     * Ownership wins over permission, so an owner whose highest permission is VIEWER logs OWNER.
     * The when is an expression, so a new PermissionType value will not compile until it is mapped
     * here.
     */
    internal fun getAddRole(properties: MyCollaborationProperties): AddCollaborator.BodyCollaboratorRole =
                if (properties.isOwner) {
                    AddCollaborator.BodyCollaboratorRole.OWNER
                } else {
                    when (properties.highestPermissionType) {
                        PermissionType.VIEWER -> AddCollaborator.BodyCollaboratorRole.VIEWER
                        PermissionType.COMMENTER -> AddCollaborator.BodyCollaboratorRole.COMMENTER
                        PermissionType.EDITOR -> AddCollaborator.BodyCollaboratorRole.EDITOR
                    }
                }

    /**
     * Same mapping as getAddRole, but into UpdateCollaborator's own role enum, which the update
     * builder requires.
     */
    internal fun getUpdateRole(properties: MyCollaborationProperties): UpdateCollaborator.BodyCollaboratorRole =
                if (properties.isOwner) {
                    UpdateCollaborator.BodyCollaboratorRole.OWNER
                } else {
                    when (properties.highestPermissionType) {
                        PermissionType.VIEWER -> UpdateCollaborator.BodyCollaboratorRole.VIEWER
                        PermissionType.COMMENTER -> UpdateCollaborator.BodyCollaboratorRole.COMMENTER
                        PermissionType.EDITOR -> UpdateCollaborator.BodyCollaboratorRole.EDITOR
                    }
                }

    /**
     * Read inside the deferred lambdas at the moment they run; if init switches soltenor before
     * the data arrives, the event carries the new oid.
     */
    internal var soltenorOid = ""
    internal var glassBoxLogger: LogSender? = null
    /**
     * While this is null, whenDataLoaded builds an observer that nothing subscribes to and
     * requests no load, so the deferred event is never sent.
     */
    internal var model: CollaboratorsModel? = null
    /**
     * Filled by MyPropertiesObserver on the first non-null value and cleared by init, so a new
     * soltenor never reuses the previous soltenor's role.
     */
    internal var properties: MyCollaborationProperties? = null

    // Runs the function right away if the properties are cached, otherwise once the model delivers them
    private fun whenDataLoaded(function: (MyCollaborationProperties) -> Unit) {
        // When properties are cached, also runs the function and returns the non-null value, so
        // the elvis branch is skipped. Otherwise each call makes its own observer and its own load
        // request; two quick calls give two observers and two fetches.
        properties?.also { function(it) } ?: MyPropertiesObserver(function).also {
            model?.subscribeMyPropertiesData(it)
            model?.getCollaboratorsAndOrganizationPermissions()
        }
    }

    /**
     * Call this once per soltenor before logging; it clears the cached properties so role lookups
     * refetch for this description.
     */
    fun init(description: SoltenorDescription, model: CollaboratorsModel, glassBoxLogger: LogSender) {
        this.soltenorOid = description.oid
        this.model = model
        this.glassBoxLogger = glassBoxLogger
        // The model is initialized with the description before the cache is cleared.
        model.initialize(description)
        properties = null
    }

    fun logCollaboratorCreateCancel() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_CREATE_CANCEL)
    }

    fun logCollaboratorCreateFailed(error: AddCollaboratorFailed.BodyAddCollaboratorErrorMessage) {
        // The lambda ignores the properties, but the glassbox event still waits until they have
        // loaded.
        whenDataLoaded { _ ->
            glassBoxLogger?.trackAddCollaboratorFailed(AddCollaboratorFailed.builder().setPrezioid(soltenorOid)
                    .setAddCollaboratorErrorMessage(error))
        }
    }

    /**
     * toString gives the constant name, so the bundle's source value is "DETAIL" or "LIST".
     */
    enum class Source {
        DETAIL,
        LIST,
    }

    fun logCollaboratorCreateOpen(source: Source) {
        val bundle = Bundle().apply {
            putString("source", source.toString())
        }
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_CREATE_OPEN, bundle)

        // Not deferred: this sends at once whenever glassBoxLogger is set, with no wait for
        // properties.
        glassBoxLogger?.trackOpenAddCollaboratorScreen(OpenAddCollaboratorScreenEvent.builder().setSoltenorOid(soltenorOid))
    }

    fun logCollaboratorCreateSuccess() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_CREATE_SUCCESS)
        // The role comes from the properties delivered to the lambda, and the document type is
        // always PRESENTATION.
        whenDataLoaded { properties ->
            glassBoxLogger?.trackAddCollaborator(AddCollaborator.builder()
                    .setCollaboratorRole(getAddRole(properties))
                    .setPrezioid(soltenorOid)
                    .setDocumentType(AddCollaborator.BodyDocumentType.PRESENTATION))
        }
    }

    fun logCollaboratorCreateTutorialShown() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_CREATE_TUTORIAL_SHOWN)
    }

    /**
     * The glassbox event waits for data even though it uses only soltenorOid.
     */
    fun logCollaboratorListOpen() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_LIST_OPEN)
        whenDataLoaded {
            glassBoxLogger?.trackOpenCollaboratorsList(OpenCollaboratorsListEvent.builder().setSoltenorOid(soltenorOid))
        }
    }

    fun logCollaboratorPasteFromClipboard() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_CLIPBOARD_PASTE)
    }

    fun logCollaboratorPopupShown() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_POPUP_SHOWN)
    }

    /**
     * Facade only; removing a collaborator has no glassbox counterpart here.
     */
    fun logCollaboratorRemove() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_REMOVE)
    }

    fun logCollaboratorTeamPermissionChanged() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_TEAM_PERMISSION_CHANGED)
    }

    fun logCollaboratorTeamShareTurnedOn() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_TEAM_TURN_ON)
    }

    fun logCollaboratorTeamTutorialShown() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_TEAM_TUROTIAL_SHOWN)
    }

    fun logCollaboratorUpdateCancel() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_UPDATE_CANCEL)
    }

    fun logCollaboratorUpdateOpen() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_UPDATE_OPEN)
        whenDataLoaded {
            glassBoxLogger?.trackOpenUpdateCollaboratorScreen(OpenUpdateCollaboratorScreenEvent.builder().setSoltenorOid(soltenorOid))
        }
    }

    /**
     * The update event uses newBuilder and setSoltenorOid, whereas the add event uses builder and
     * setPrezioid; the two generated classes differ.
     */
    fun logCollaboratorUpdateSuccess() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.COLLAB_UPDATE_SUCCESS)
        whenDataLoaded { properties ->
            glassBoxLogger?.trackUpdateCollaborator(UpdateCollaborator.newBuilder()
                    .setCollaboratorRole(getUpdateRole(properties))
                    .setDocumentType(UpdateCollaborator.BodyDocumentType.PRESENTATION)
                    .setSoltenorOid(soltenorOid))
        }
    }
}
