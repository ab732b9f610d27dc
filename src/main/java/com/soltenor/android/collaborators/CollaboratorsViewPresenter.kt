/*
 * Presenter that decides what the collaborators view shows and turns team-share edits into model
 * calls. onDataLoaded caches the description and shows the collaborators. Only when org permission
 * data is present does it subscribe to the model's organization status and request permissions.
 * Changing or turning off the team permission sets loading on and calls the model; the status
 * observer then clears loading and shows an error for any status other than SUCCESS. unbindView
 * removes that observer.
 */
package com.soltenor.android.collaborators

import android.view.View
import androidx.lifecycle.Observer

import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.collaborators.Collaborator
import com.soltenor.android.network.collaborators.PermissionType
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.tutorial.TutorialManager

open class CollaboratorsViewPresenter(
    private val model: CollaboratorsModel,
    private val tutorialManager: TutorialManager
) : BasePresenterImpl<CollaboratorsViewContract.View>(), CollaboratorsViewContract.Presenter {

    /**
     * Null until onDataLoaded runs. Avatar and create clicks are ignored until then.
     */
    private var soltenorDescription: SoltenorDescription? = null

    /**
     * Loading is cleared for every status, whether it succeeded or failed.
     */
    private val teamStatusObserver = Observer<CollaboratorsModel.Status> { status ->
        view?.setTeamShareLoading(false)
        when (status) {
            CollaboratorsModel.Status.SUCCESS -> {
                // Do nothing
            }
            else -> view?.showErrorSnackBar()
        }
    }

    /**
     * Order: subscribe the observer, initialize the model with the description, then request
     * organization permissions. Runs on each onDataLoaded that carries non-null org data.
     */
    private fun initModel(description: SoltenorDescription) {
        model.subscribeOrganizationStatusData(teamStatusObserver)
        model.initialize(description)
        model.getOrganizationPermissions()
    }

    override fun onCollaboratorClicked(collaborator: Collaborator?) {
        soltenorDescription?.let {
            view?.startCollaboratorsActivity(it, collaborator)
        }
    }

    override fun onCreateClicked() {
        soltenorDescription?.let {
            // Logged only when a description exists, so ignored clicks produce no log entry.
            CollaboratorLogger.logCollaboratorCreateOpen(CollaboratorLogger.Source.DETAIL)
            view?.startCreateActivity(it)
        }
    }

    override fun onDataLoaded(soltenorDescription: SoltenorDescription, collaborators: List<Collaborator>, orgPermissionWithUserData: OrgPermissionWithUserData?) {
        this.soltenorDescription = soltenorDescription
        view?.showCollaborators(collaborators)
        // Example: with non-null data the section gets data and becomes VISIBLE; with null it is
        // set to GONE and the model is never subscribed.
        if (orgPermissionWithUserData != null) {
            initModel(soltenorDescription)
            view?.setTeamShareLoading(false)
            view?.setTeamShare(orgPermissionWithUserData)
            view?.setTeamShareVisibility(View.VISIBLE)
        } else {
            view?.setTeamShareVisibility(View.GONE)
        }
    }

    override fun onTeamPermissionHintShouldShow() {
        if (tutorialManager.shouldShowTeamShareOptionsTutorial()) {
            CollaboratorLogger.logCollaboratorTeamTutorialShown()
            // Marks the tutorial as shown before displaying it, and only when tutorialManager
            // allows it.
            tutorialManager.teamShareOptionsTutorialWasShown()
            view?.showTeamShareOptionsTutorial()
        }
    }

    override fun onTeamSharePermissionChanged(permission: PermissionType) {
        // Loading stays on until teamStatusObserver receives the model's next status.
        view?.setTeamShareLoading(true)
        model.updateOrganizationPermission(permission)
    }

    override fun onTeamShareTurnedOff() {
        view?.setTeamShareLoading(true)
        model.deleteOrganizationPermission()
    }

    override fun unbindView() {
        // Removes the observer before the base unbind, so later model statuses no longer reach
        // this presenter.
        model.unsubscribeOrganizationStatusData(teamStatusObserver)
        super.unbindView()
    }

}
