/*
 * Custom RelativeLayout that is the passive view half of an MVP pair for collaborators: it shows
 * collaborator avatars and a team-share control. Avatar clicks, create clicks and team-share
 * changes go to the bound presenter, and the presenter calls back into the display and navigation
 * methods here. Loaded data comes in through onDataLoaded and is handed straight to the presenter.
 * bindPresenter must run before events matter, because each forward uses a null-safe call and is
 * dropped while no presenter is set. Detaching from the window unbinds the presenter.
 */
package com.soltenor.android.collaborators

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.google.android.material.snackbar.Snackbar
import com.soltenor.android.R
import com.soltenor.android.collaborators.update.CollaboratorUpdateActivity
import com.soltenor.android.collaborators.view.CollaboratorAvatarsLayout
import com.soltenor.android.collaborators.view.TeamShareLayout
import com.soltenor.android.network.collaborators.Collaborator
import com.soltenor.android.network.collaborators.PermissionType
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager
import kotlinx.android.synthetic.main.view_collaborators.view.*

class CollaboratorsView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), CollaboratorsViewContract.View {

    // Set only by bindPresenter. While it is null, every forwarded event and onDataLoaded does
    // nothing.
    var presenter: CollaboratorsViewContract.Presenter? = null

    init {
        // Inflates the layout into this view, so the synthetic teamShareLayout and
        // collaboratorAvatarsLayout references exist before the listeners below are attached.
        LayoutInflater.from(context).inflate(R.layout.view_collaborators, this)
        setupClickListeners()
        teamShareLayout.listener = object : TeamShareLayout.OnTeamPermissionSelectedListener {
            override fun onTeamPermissionChanged(permission: PermissionType) {
                presenter?.onTeamSharePermissionChanged(permission)
            }

            // The "?: Unit" lets this expression-bodied override still return Unit when no
            // presenter is bound.
            override fun onTeamPermissionHintShouldShow() =
                presenter?.onTeamPermissionHintShouldShow() ?: Unit

            override fun onTeamShareTurnedOff() =
                presenter?.onTeamShareTurnedOff() ?: Unit
        }
    }

    private fun setupClickListeners() =
        collaboratorAvatarsLayout.setOnCollaboratorClickListener(object : CollaboratorAvatarsLayout.OnClickListener {
            override fun onCollaboratorClicked(collaborator: Collaborator?) =
                presenter?.onCollaboratorClicked(collaborator) ?: Unit

            override fun onCreateClicked() =
                presenter?.onCreateClicked() ?: Unit
        })

    // Passes straight through to the avatars layout. Whoever owns this view decides when an
    // activity counts as dismissed.
    fun onActivityDismissed() =
        collaboratorAvatarsLayout.onActivityDismissed()

    // Only relays the data. The presenter decides what to display, including whether team share is
    // shown.
    override fun onDataLoaded(soltenorDescription: SoltenorDescription, collaborators: List<Collaborator>, orgPermissionWithUserData: OrgPermissionWithUserData?) =
        presenter?.onDataLoaded(soltenorDescription, collaborators, orgPermissionWithUserData) ?: Unit

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the presenter's model observation when the view leaves the window. The presenter
        // field here is not cleared.
        presenter?.unbindView()
    }

    override fun setTeamShare(orgPermission: OrgPermissionWithUserData) {
        // Whether the team-share control is accessible follows the user's owner flag. The
        // permission value is applied to the control separately.
        teamShareLayout.setAccessible(orgPermission.isOwner)
        teamShareLayout.setPermission(orgPermission.orgPermission)
    }

    override fun setTeamShareLoading(loading: Boolean) {
        teamShareLayout.setLoading(loading)
    }

    override fun setTeamShareVisibility(visibility: Int) { teamShareLayout.visibility = visibility }

    override fun showCollaborators(collaborators: List<Collaborator>) {
        // Set to clickable once collaborators are shown. Nothing here resets it.
        isClickable = true
        collaboratorAvatarsLayout.showCollaborators(collaborators)
    }

    override fun showErrorSnackBar() =
        SoltenorSnackbarManager.show(SoltenorSnackbarManager.getErrorSnackbar(this, R.string.error_message_general, Snackbar.LENGTH_SHORT))

    override fun showTeamShareOptionsTutorial() = teamShareLayout.showTeamShareOptionsTutorial()

    // Builds an explicit Intent and lets CollaboratorsActivity.setupIntent fill it in. A null
    // collaborator is passed through unchanged.
    override fun startCollaboratorsActivity(description: SoltenorDescription, collaborator: Collaborator?) =
        context.startActivity(Intent(context, CollaboratorsActivity::class.java).also {
            CollaboratorsActivity.setupIntent(it, description, collaborator)
        })

    override fun startCreateActivity(description: SoltenorDescription) {
        // Hands the avatars layout's createView to the create flow along with the description.
        CollaboratorUpdateActivity.startCreateFlow(context, description, collaboratorAvatarsLayout.createView)
    }

    override fun bindPresenter(presenter: CollaboratorsViewContract.Presenter) {
        // The field is stored before bindView, so callbacks fired during binding can already reach
        // the presenter.
        this.presenter = presenter
        presenter.bindView(this)
    }
}
