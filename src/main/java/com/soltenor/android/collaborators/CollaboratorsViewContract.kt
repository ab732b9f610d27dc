/*
 * Declares the MVP contract for the collaborators section. The View side offers rendering and
 * navigation calls; the Presenter side takes user events and loaded data. onDataLoaded appears on
 * both sides because the view receives the data and passes it on unchanged.
 */
package com.soltenor.android.collaborators

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.network.collaborators.Collaborator
import com.soltenor.android.network.collaborators.PermissionType
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class CollaboratorsViewContract {

    interface View : BaseView<Presenter> {
        /**
         * A null orgPermissionWithUserData means there is no team-share data, and the section is
         * then hidden.
         */
        fun onDataLoaded(soltenorDescription: SoltenorDescription, collaborators: List<Collaborator>, orgPermissionWithUserData: OrgPermissionWithUserData?)
        fun setTeamShare(orgPermission: OrgPermissionWithUserData)
        fun setTeamShareLoading(loading: Boolean)
        fun setTeamShareVisibility(visibility: Int)
        fun showCollaborators(collaborators: List<Collaborator>)
        fun showErrorSnackBar()
        fun showTeamShareOptionsTutorial()
        /**
         * The collaborator may be null; the clicked avatar is passed through as given.
         */
        fun startCollaboratorsActivity(description: SoltenorDescription, collaborator: Collaborator?)
        fun startCreateActivity(description: SoltenorDescription)
    }

    interface Presenter : BasePresenter<View> {
        fun onDataLoaded(soltenorDescription: SoltenorDescription, collaborators: List<Collaborator>, orgPermissionWithUserData: OrgPermissionWithUserData?)
        fun onCollaboratorClicked(collaborator: Collaborator?)
        fun onCreateClicked()
        fun onTeamPermissionHintShouldShow()
        fun onTeamSharePermissionChanged(permission: PermissionType)
        fun onTeamShareTurnedOff()
    }

}
