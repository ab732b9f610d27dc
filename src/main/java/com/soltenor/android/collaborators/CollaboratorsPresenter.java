/*
 * Binds the collaborators screen to CollaboratorsModel. onStart initializes the model for the
 * soltenor, replaces the observers, shows cached data and registers for connectivity changes, and
 * onStop removes the listener and the observers. Collaborator lists, current-user properties and
 * collaborator request statuses flow from the model's LiveData into the view, and a reconnect
 * triggers a network refresh. Observer callbacks return early while no view is bound, and clicks
 * that open other screens do nothing while offline.
 */
package com.soltenor.android.collaborators;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.soltenor.android.collaborators.CollaboratorsModel.Status;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;

import java.util.List;

public class CollaboratorsPresenter extends BasePresenterImpl<CollaboratorsContract.View> implements CollaboratorsContract.Presenter, NetworkListener {
    private final CollaboratorsModel model;
    private final NetworkInformation networkInformation;
    /**
     * One-shot target: the next collaborator list scrolls to it and then clears it.
     */
    private Collaborator collaboratorToScroll;
    private SoltenorDescription soltenorDescription;

    /**
     * Kept so the same instances can be unsubscribed. The model registers them with
     * observeForever, so they stay attached until removed.
     */
    private Observer<List<Collaborator>> collaboratorObserver;
    private Observer<Status> statusObserver;
    private Observer<MyCollaborationProperties> myPropertiesObserver;

    public CollaboratorsPresenter(CollaboratorsModel model, NetworkInformation networkInformation) {
        this.model = model;
        this.networkInformation = networkInformation;
    }

    private void removeObservers() {
        if (model != null) {
            model.unsubscribeCollaboratorsData(collaboratorObserver);
            model.unsubscribeMyPropertiesData(myPropertiesObserver);
            model.unsubscribeCollaboratorsStatusData(statusObserver);
        }
    }

    private void setupModel(SoltenorDescription soltenorDescription) {
        model.initialize(soltenorDescription);
        // Removing first keeps a repeated onStart from stacking a second set of observers. On the
        // first call the observers are still null, and the model's unsubscribe methods skip null.
        removeObservers();
        subscribeObservers();
    }

    private void subscribeObservers() {
        collaboratorObserver = new Observer<List<Collaborator>>() {
            @Override
            public void onChanged(@Nullable List<Collaborator> collaborators) {
                if (!isViewBound()) {
                    return;
                }
                // Any new list ends both the initial loading state and a pull refresh.
                getView().setRefreshVisible(false);
                getView().showCollaborators(collaborators);
                if (collaboratorToScroll != null) {
                    getView().scrollToCollaborator(collaboratorToScroll);
                    collaboratorToScroll = null;
                }
            }
        };
        model.subscribeCollaboratorsData(collaboratorObserver);

        myPropertiesObserver = new Observer<MyCollaborationProperties>() {
            @Override
            public void onChanged(@Nullable MyCollaborationProperties myCollaborationProperties) {
                if (!isViewBound() || myCollaborationProperties == null) {
                    return;
                }
                getView().setOrganizationName(myCollaborationProperties.getOrganizationName());
                getView().setProperties(myCollaborationProperties);
            }
        };
        model.subscribeMyPropertiesData(myPropertiesObserver);

        statusObserver = new Observer<Status>() {
            @Override
            public void onChanged(@Nullable Status status) {
                // Only the collaborator status stream is observed. Every non-success value,
                // including license and unregistered-email failures, shows the same generic error.
                if (!isViewBound() || status == Status.SUCCESS) {
                    return;
                }

                getView().setRefreshVisible(false);
                getView().showError();
            }
        };
        model.subscribeCollaboratorsStatusData(statusObserver);
    }

    // Presenter
    @Override
    public void loadCollaborators() {
        if (isViewBound()) {
            getView().showLoading();
            // Only the cached read. A network refresh happens on reconnect or through
            // refreshCollaborators.
            model.getCollaboratorsAndOrganizationPermissions();
        }
    }

    @Override
    public void onAddClicked(View addView) {
        if (isViewBound() && networkInformation.isAvailable()) {
            CollaboratorLogger.INSTANCE.logCollaboratorCreateOpen(CollaboratorLogger.Source.LIST);
            getView().startCreateActivity(soltenorDescription, addView);
        }
    }

    @Override
    public void onCollaboratorClicked(Collaborator collaborator) {
        if (isViewBound() && networkInformation.isAvailable()) {
            getView().startCollaboratorUpdateActivity(soltenorDescription, collaborator);
        }
    }

    @Override
    public void onNetworkConnected() {
        if (isViewBound()) {
            refreshCollaborators();
            getView().setInteractionsEnabled(true);
        }
    }

    @Override
    public void onNetworkDisconnect() {
        if (isViewBound()) {
            getView().setInteractionsEnabled(false);
        }
    }

    @Override
    public void onStart(SoltenorDescription soltenorDescription) {
        this.soltenorDescription = soltenorDescription;
        setupModel(soltenorDescription);
        loadCollaborators();
        networkInformation.addListener(this);
        // Interactions start from the current availability, and the listener then toggles them on
        // later connectivity changes.
        getView().setInteractionsEnabled(networkInformation.isAvailable());
    }

    @Override
    public void onStop() {
        networkInformation.removeListener(this);
        removeObservers();
    }

    @Override
    public void refreshCollaborators() {
        if (isViewBound()) {
            getView().setRefreshVisible(true);
            // On success the collaborator observer hides the refresh indicator again, and on
            // failure the status observer does.
            model.refreshCollaboratorAndOrganizationPermissions();
        }
    }

    @Override
    public void setCollaboratorToScroll(Collaborator collaborator) {
        collaboratorToScroll = collaborator;
    }
}
