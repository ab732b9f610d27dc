package com.soltenor.android.collaborators;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.util.List;

/**
 * Pairs the collaborators screen with its presenter. The activity calls the presenter on lifecycle
 * and user events, and the presenter drives the view methods.
 */
public class CollaboratorsContract {

    /**
     * onStart and onStop follow the activity's start and stop. loadCollaborators runs on every
     * resume, and refreshCollaborators runs from pull to refresh and retry.
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * Called when the view starts, with the SoltenorDescription to show.
         */
        void onStart(SoltenorDescription soltenorDescription);

        /**
         * Called when the view stops.
         */
        void onStop();

        /**
         * Sets the Collaborator to scroll to in the list.
         */
        void setCollaboratorToScroll(Collaborator collaborator);

        /**
         * Loads the collaborators of the Soltenor.
         */
        void loadCollaborators();

        /**
         * Reloads the collaborators.
         */
        void refreshCollaborators();

        /**
         * Called when the user clicked on a Collaborator.
         */
        void onCollaboratorClicked(Collaborator collaborator);

        /**
         * Called when the user clicked on the add button.
         */
        void onAddClicked(android.view.View shareButton);
    }

    /**
     * The view shows one of three states: loading, error or the list. setInteractionsEnabled
     * switches the add button, pull to refresh and row clicks together.
     */
    public interface View extends BaseView<Presenter> {

        /**
         * Shows the list of collaborators
         */
        void showCollaborators(List<Collaborator> collaborators);

        /**
         * Shows a loading view
         */
        void showLoading();

        /**
         * Shows an error view
         */
        void showError();

        /**
         * Sets the collaboration properties of the current user.
         */
        void setProperties(MyCollaborationProperties properties);

        /**
         * Sets the organization name.
         */
        void setOrganizationName(String organizationName);

        /**
         * Sets whether the user interactions are enabled.
         */
        void setInteractionsEnabled(boolean enabled);

        /**
         * Sets the refresh status.
         */
        void setRefreshVisible(boolean refreshing);

        /**
         * Starts modification flow of a Collaborator.
         */
        void startCollaboratorUpdateActivity(SoltenorDescription soltenorDescription, Collaborator collaborator);

        /**
         * Starts create flow, when the user adds new collaborators.
         */
        void startCreateActivity(SoltenorDescription soltenorDescription, android.view.View shareButton);

        /**
         * Scrolls to the specified Collaborator.
         */
        void scrollToCollaborator(Collaborator collaborator);
    }

}
