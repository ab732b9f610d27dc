/*
 * Drives the collaborator update screen: it keeps the chosen permission, asks CollaboratorsModel
 * to update or delete the collaborator, and turns the model's status stream into view updates.
 * onStart stores the description, the caller's properties and the collaborator, subscribes to
 * model status and network changes, and fills the view; onStop undoes both subscriptions. Save and
 * remove disable the UI through disableUiWithLoading and record in isDelete which request is
 * running, so onStatusChanged can log and report the right outcome.
 */
package com.soltenor.android.collaborators.update;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Observer;

import com.soltenor.android.collaborators.CollaboratorLogger;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.MyCollaborationProperties;
import com.soltenor.android.collaborators.utils.DiscardChangesHandler;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.collaborators.PermissionType;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;

public class CollaboratorUpdatePresenter extends BasePresenterImpl<CollaboratorUpdateContract.View>
        implements CollaboratorUpdateContract.Presenter, NetworkListener {

	/**
	 * Held so onStop can unsubscribe the same instance that setupModel registered.
	 */
	private Observer<CollaboratorsModel.Status> statusObserver;
	private NetworkInformation networkInformation;
	private CollaboratorsModel model;
	private SoltenorDescription soltenorDescription;
	private MyCollaborationProperties properties;
	private Collaborator collaborator;
	/**
	 * The user's last pick; null until one is made, and the save, back and state-saving checks
	 * treat null as no change.
	 */
	private PermissionType selectedType;
	/**
	 * Set before each request so the shared status callback can tell whether a SUCCESS came from a
	 * delete or an update.
	 */
	private boolean isDelete;

	/**
	 * When true, success opens the soltenor list instead of finishing with a toast. Only the
	 * confirmed self-removal path sets it.
	 */
	@VisibleForTesting boolean forwardToList;

	private DiscardChangesHandler discardChangesHandler;

	public CollaboratorUpdatePresenter(CollaboratorsModel model, NetworkInformation information) {
		this.model = model;
		networkInformation = information;
		discardChangesHandler = new DiscardChangesHandler();
	}

	private void setupModel() {
		model.initialize(soltenorDescription);
		statusObserver = new Observer<CollaboratorsModel.Status>() {
			@Override
			public void onChanged(@Nullable CollaboratorsModel.Status status) {
				onStatusChanged(status);
			}
		};
		model.subscribeCollaboratorsStatusData(statusObserver);
	}

	/**
	 * Permission rules come from the caller's MyCollaborationProperties checked against this
	 * collaborator; all three options share one enabled flag.
	 */
	private void updateOptions() {
		if (isViewBound()) {
			getView().setDeleteEnabled(canDelete());
			getView().setOptionsEnabled(canChangePermission(), PermissionType.VIEWER, PermissionType.COMMENTER, PermissionType.EDITOR);
		}
	}

	private boolean canChangePermission() {
		return properties.canChangePermission(collaborator);
	}

	private boolean canDelete() {
		return properties.canUpdateAndDelete(collaborator);
	}

	@Override
	public void onNetworkDisconnect() {
		if (isViewBound()) {
			getView().setDeleteEnabled(false);
			getView().setSaveVisible(false);
			getView().setOptionsEnabled(false, PermissionType.VIEWER, PermissionType.COMMENTER, PermissionType.EDITOR);
		}
	}

	@Override
	public void onNetworkConnected() {
		if (isViewBound()) {
			updateOptions();
			getView().setDeleteEnabled(canDelete());
			// Save returns only for a pending change. Example: highest permission VIEWER with
			// EDITOR picked shows save; picking VIEWER again, or no pick at all, hides it.
			getView().setSaveVisible(selectedType != null && !selectedType.equals(collaborator.getHighestPermissionType()));
		}
	}

	@Override
	public void onStart(SoltenorDescription description, MyCollaborationProperties properties, Collaborator collaborator) {
		this.soltenorDescription = description;
		this.properties = properties;
		this.collaborator = collaborator;
		// Fields are assigned first because model setup reads soltenorDescription.
		setupModel();
		networkInformation.addListener(this);

		if (isViewBound()) {
			getView().setCollaboratorData(collaborator, properties.getOrganizationName());
			getView().selectOption(collaborator.getHighestPermissionType());
		}

		updateOptions();
	}

	@Override
	public void onSaveClicked() {
		// With no pick there is nothing to send, so the click is ignored.
		if (selectedType != null) {
			isDelete = false;
			disableUiWithLoading();
			model.updateCollaborator(collaborator.getEmail(), selectedType);
		}
	}

	@Override
	public void onOptionChecked(PermissionType type) {
		selectedType = type;
		if (isViewBound()) {

			// Save shows only while the pick differs from the collaborator's current highest
			// permission.
			getView().setSaveVisible(!selectedType.equals(collaborator.getHighestPermissionType()));
		}
	}

	void onStatusChanged(CollaboratorsModel.Status status) {
		if (isViewBound()) {
			// Any status ends the request, so orientation is unlocked before the outcome is
			// handled.
			getView().setLocked(false);
			switch (status) {
				case SUCCESS:
					// isDelete picks both the logged event and the success text the view shows.
					if (isDelete) {
						CollaboratorLogger.INSTANCE.logCollaboratorRemove();
					} else {
						CollaboratorLogger.INSTANCE.logCollaboratorUpdateSuccess();
					}
					if (forwardToList) {
						getView().goToSoltenorList();
					} else {
						getView().dismissAndShowSuccessMessage(isDelete);
					}
					break;
				case NETWORK_ERROR:
				case UNKNOWN_ERROR:
				case INVALID_LICENSE_ERROR:
                case NOT_SOLTENOR_USER:
					// On any failure the controls come back and the option shown resets to the
					// collaborator's current highest permission; only the licence case gets its
					// own message.
					getView().setLoadingVisible(false);
					getView().setDeleteEnabled(canDelete());
					updateOptions();
					getView().selectOption(collaborator.getHighestPermissionType());
					if (status == CollaboratorsModel.Status.INVALID_LICENSE_ERROR) {
						getView().showLicenceErrorMessage();
					} else {
						getView().showErrorMessage();
					}
					break;
			}
		}
	}

	@Override
	public void onStop() {
		if (isViewBound()) {
			getView().setLocked(false);
		}
		// Undoes both registrations made in onStart.
		model.unsubscribeCollaboratorsStatusData(statusObserver);
		networkInformation.removeListener(this);
	}

	@Override
	public void onRestoreState(Bundle savedState) {
		// A missing key, as when nothing was picked before saving, gives null and leaves onStart's
		// selection in place.
		PermissionType savedChecked = (PermissionType) savedState.getSerializable("arg-selected-type");
		if (savedChecked != null) {
			if (isViewBound()) {
				getView().selectOption(savedChecked);
			}
		}
	}

	@Override
	public void onSaveState(Bundle saveState) {
		if (selectedType != null) {
			saveState.putSerializable("arg-selected-type", selectedType);
		}
	}

	@Override
	public void onRemoveClicked() {
		isDelete = true;
		// Removing yourself asks first, unless you are an organization member on a soltenor shared
		// with the organization.
		if (shouldShowRemoveConfirmationDialog()) {
			getView().showRemoveConfirmationDialog();
		} else {
			disableUiWithLoading();
			model.deleteCollaborator(collaborator);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Back is blocked only when a pending change exists and the discard handler does not allow
		// this press; then the discard toast is shown and false is returned.
		if (selectedType != null
				&& !selectedType.equals(collaborator.getHighestPermissionType())
				&& !discardChangesHandler.handleBackPress()) {
			getView().showDiscardMessage();
			return false;
		}
		return true;
	}

	@Override
	public void onRemoveDialogConfirmClicked() {
		forwardToList = true;
		disableUiWithLoading();
		model.deleteCollaborator(collaborator);
	}

	private void disableUiWithLoading() {
		if (isViewBound()) {
			getView().setLocked(true);
			getView().setDeleteEnabled(false);
			getView().setLoadingVisible(true);
			getView().setOptionsEnabled(false, PermissionType.VIEWER, PermissionType.COMMENTER, PermissionType.EDITOR);
		}
	}

	private boolean shouldShowRemoveConfirmationDialog() {
		// Example: the current user who is an organization member on an organization-shared item
		// gets false, since true && (false || false); the current user in any other case gets the
		// dialog, and removing someone else never asks.
		return collaborator.isCurrentUser() && (!collaborator.isOrganizationMember() || !properties.isOrganizationShared());
	}
}
