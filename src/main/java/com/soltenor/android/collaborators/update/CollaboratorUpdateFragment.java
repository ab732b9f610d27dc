/*
 * Shows one collaborator of a shared item and lets the user change that collaborator's permission
 * or remove them, as the passive view for CollaboratorUpdateContract.Presenter. onCreate injects
 * the presenter through the application's CollaboratorsComponent and binds it. onCreateView
 * inflates the layout, binds the widgets, wires the permission listener and hands the three
 * Parcelable arguments from newInstance to presenter.onStart. User actions (option picks, save,
 * remove, back) go to the presenter, which calls the View methods here to update widgets, the
 * hosting CollaboratorUpdateActivity's save control and navigation. Across re-creation the
 * presenter writes and reads its selection through the instance-state Bundle.
 */
package com.soltenor.android.collaborators.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.collaborators.MyCollaborationProperties;
import com.soltenor.android.collaborators.di.CollaboratorsComponent;
import com.soltenor.android.collaborators.view.AvatarView;
import com.soltenor.android.collaborators.view.CollaboratorPermissionsLayout;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.collaborators.PermissionType;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.AlertDialogHelper;
import com.soltenor.android.utility.OrientationLocker;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbar;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;
import com.soltenor.android.viewer.toast.SoltenorToast;

import javax.inject.Inject;

public class CollaboratorUpdateFragment extends Fragment implements CollaboratorUpdateContract.View {

	/**
	 * Bundle keys written by newInstance and read in onCreateView; renaming one without the other
	 * makes getParcelable return null.
	 */
	private static final String ARG_SOLTENOR_DESCRIPTION = "arg-soltenor-description";
	private static final String ARG_MY_PROPERTIES = "arg-my-properties";
	private static final String ARG_COLLABORATOR = "arg-collaborator";

	/**
	 * Filled by getComponent().inject(this) in onCreate, so it is null before that; only
	 * onSaveClicked checks for null before use.
	 */
	@Inject
	CollaboratorUpdateContract.Presenter presenter;

	/**
	 * Cached on first use by getComponent and read through the activity's application context, so
	 * the fragment must be attached when it is first requested.
	 */
	private CollaboratorsComponent component;

	/**
	 * Assigned by ButterKnife.bind in onCreateView and cleared again by the binding's unbind; null
	 * before the view exists.
	 */
	@BindView(R.id.collaborator_avatar) AvatarView avatarView;
	@BindView(R.id.collaborator_sub_title) TextView subTitle;
	@BindView(R.id.collaborator_title) TextView title;
	@BindView(R.id.collaborator_right) TextView permission;
	@BindView(R.id.optionsLayout) CollaboratorPermissionsLayout permissionOptions;
	@BindView(R.id.remove_button) View removeButton;

	@Override
	public void bindPresenter(CollaboratorUpdateContract.Presenter presenter) {
		presenter.bindView(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come first, otherwise presenter is still null when it is bound on the
		// next line.
		getComponent().inject(this);
		bindPresenter(presenter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_collaborator_update, container, false);
		ButterKnife.bind(this, view);

		// Bound again once the widgets exist, just before onStart, whose view calls fill the
		// widgets bound on the line above.
		presenter.bindView(this);
		addCheckedListener();

		// getArguments() is set only by newInstance; creating the fragment any other way leaves it
		// null here.
		presenter.onStart(getArguments().getParcelable(ARG_SOLTENOR_DESCRIPTION),
				getArguments().getParcelable(ARG_MY_PROPERTIES),
				getArguments().getParcelable(ARG_COLLABORATOR));

		// Restore runs after onStart, so a saved pick replaces the collaborator's highest
		// permission that onStart selected.
		if (savedInstanceState != null) {
			presenter.onRestoreState(savedInstanceState);
		}

		// The collaborator_right label is always hidden on this screen.
		permission.setVisibility(View.GONE);
		return view;
	}

	/**
	 * The three values go into the arguments Bundle rather than fields so the system can rebuild
	 * the fragment with them.
	 */
	public static Fragment newInstance(SoltenorDescription soltenorDescription, MyCollaborationProperties myProperties, Collaborator collaborator) {
		Fragment fragment = new CollaboratorUpdateFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_SOLTENOR_DESCRIPTION, soltenorDescription);
		args.putParcelable(ARG_MY_PROPERTIES, myProperties);
		args.putParcelable(ARG_COLLABORATOR, collaborator);
		fragment.setArguments(args);
		return fragment;
	}

	private void addCheckedListener() {
		permissionOptions.setOnPermissionSelectedListener(new CollaboratorPermissionsLayout.OnPermissionSelectedListener() {
			@Override
			public void onPermissionSelected(PermissionType type) {
				presenter.onOptionChecked(type);
			}
		});
	}

	/**
	 * Has no click binding here, so it runs only when another class calls it; the null check
	 * covers calls made before onCreate injection.
	 */
	public void onSaveClicked() {
		if (presenter != null) {
			presenter.onSaveClicked();
		}
	}

	@OnClick(R.id.remove_button)
	public void onRemoveClicked() {
		presenter.onRemoveClicked();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.onSaveState(outState);
	}

	@Override
	public void onDestroyView() {
		// Pairs with the presenter.onStart call made in onCreateView.
		presenter.onStop();
		super.onDestroyView();
	}

	/**
	 * The cast requires the application class to be ViewerApplication, and getActivity() must be
	 * non-null on first call.
	 */
	public CollaboratorsComponent getComponent() {
		if (component == null) {
			component = ((ViewerApplication) getActivity().getApplicationContext()).getCollaboratorsComponent();
		}
		return component;
	}

	/**
	 * Passes on the presenter's answer: true lets the back press proceed, false means a discard
	 * warning was shown and the press should be consumed.
	 */
	public boolean onBackPressed() {
		return presenter.onBackPressed();
	}

	@Override
	public void selectOption(PermissionType type) {
		permissionOptions.selectOption(type);
	}

	@Override
	public void setCollaboratorData(Collaborator collaborator, String organizationName) {
		avatarView.setup(collaborator);
		subTitle.setText(collaborator.getSubTitle(getResources(), organizationName));
		title.setText(collaborator.getTitle(getResources()));
	}

	@Override
	public void setSaveVisible(boolean visible) {
		// The save control belongs to the hosting CollaboratorUpdateActivity, so visibility is
		// forwarded to it; nothing happens when the fragment has no activity.
		CollaboratorUpdateActivity activity = (CollaboratorUpdateActivity) getActivity();
		if (getActivity() != null) {
			activity.setSaveVisible(visible);
		}
	}

	@Override
	public void setLoadingVisible(boolean visible) {
		// Loading and save visibility move together: true shows progress and keeps save visible,
		// false clears both.
		CollaboratorUpdateActivity activity = (CollaboratorUpdateActivity) getActivity();
		if (getActivity() != null) {
			activity.setSaveInProgress(visible);
			activity.setSaveVisible(visible);
		}
	}

	@Override
	public void setOptionsEnabled(boolean enabled, PermissionType... options) {
		permissionOptions.setOptionsEnabled(enabled, options);
	}

	@Override
	public void setDeleteEnabled(boolean enabled) {
		removeButton.setEnabled(enabled);
	}

	@Override
	public void goToSoltenorList() {
		Intent intent = new Intent(getContext(), SoltenorListActivity.class);
		// CLEAR_TOP returns to a list activity already in the back stack and removes the screens
		// above it; the list also receives extra-force-refresh set to true.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("extra-force-refresh", true);
		intent.setAction(Intent.ACTION_MAIN);

		startActivity(intent);
	}

	@Override
	public void setLocked(boolean locked) {
		// The presenter locks in disableUiWithLoading and unlocks on every status and in onStop,
		// so the activity does not rotate while a request is running.
		if (locked) {
			OrientationLocker.INSTANCE.lockCurrentOrientation(getActivity());
		} else {
			OrientationLocker.INSTANCE.releaseLock(getActivity());
		}
	}

	@Override
	public void dismissAndShowSuccessMessage(boolean delete) {
		// delete picks the remove or update success text; finishing the activity then closes this
		// screen.
		SoltenorToast.makeDark(getContext(), delete ? R.string.collaborators_remove_success : R.string.collaborators_update_success, Toast.LENGTH_SHORT).show();
		getActivity().finish();
	}

	@Override
	public void showErrorMessage() {
		showSnackBar(R.string.error_message_general);
	}

	@Override
	public void showLicenceErrorMessage() {
		showSnackBar(R.string.collaborators_invalid_license_error);
	}

	@Override
	public void showDiscardMessage() {
		SoltenorToast.makeDark(getContext(), R.string.folders_discard_changes_toast, Toast.LENGTH_LONG).show();
	}

	private void showSnackBar(@StringRes int text) {
		// The snackbar is anchored to a view looked up in the activity's layout, not in this
		// fragment's own view.
		SoltenorSnackbarManager.show(SoltenorSnackbar.with(getActivity().findViewById(R.id.collaboratorUpdateLayout))
				.text(text)
				.duration(0));
	}

	@Override
	public void showRemoveConfirmationDialog() {
		// Only confirmation is handled. The presenter then deletes and navigates to the soltenor
		// list.
		AlertDialogHelper.createDeleteYourselfAsCollaboratorDialog(getContext(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				presenter.onRemoveDialogConfirmClicked();
			}
		}).show();
	}

}
