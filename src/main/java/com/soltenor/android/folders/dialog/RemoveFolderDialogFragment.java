/*
 * Shows a confirmation dialog for deleting a folder that can switch between a message-and-buttons
 * state and a progress state. The folder travels in the fragment arguments and is read back after
 * the layout is inflated and bound. Tapping delete hands that folder to the host activity. The
 * host then calls showProgress and, on failure, showDeleteFailed, which flip a ViewSwitcher
 * between its two children. Both show methods touch bound views, so they may only be called after
 * onCreateView has run.
 */
package com.soltenor.android.folders.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.folders.list.SoltenorFolderListActivity;
import com.soltenor.android.network.folders.SoltenorFolder;

/**
 * Confirmation dialog for deleting one folder. The decision goes to the hosting
 * SoltenorFolderListActivity, which then drives the progress and failure states.
 */
public class RemoveFolderDialogFragment extends DialogFragment {

    public static final String TAG = RemoveFolderDialogFragment.class.getSimpleName();

    public static final String EXTRA_FOLDER = "extra_folder";

    @BindView(R.id.content_switcher)
    ViewSwitcher contentSwitcher;
    @BindView(R.id.delete_button)
    TextView deleteButton;
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.message)
    TextView message;

    private SoltenorFolder folder;

    /**
     * Stores the folder as a Parcelable argument rather than a constructor field, so the framework
     * can restore it when it recreates the fragment from its arguments.
     */
    public static DialogFragment newInstance(SoltenorFolder folder) {
        final DialogFragment fragment = new RemoveFolderDialogFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_FOLDER, folder);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void loadFolder() {
        // With no arguments the folder stays null, and a later delete tap passes null to the host.
        folder = getArguments() != null ? getArguments().getParcelable(EXTRA_FOLDER) : null;
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClicked() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        final View view = inflater.inflate(R.layout.dialog_remove_folder, container, false);

        ButterKnife.bind(this, view);

        // Runs after binding and before the view is returned, so folder is set by the time any
        // button can be tapped.
        loadFolder();

        return view;
    }

    /**
     * The cast assumes the host is SoltenorFolderListActivity; any other host throws
     * ClassCastException.
     */
    @OnClick(R.id.delete_button)
    public void onDeleteButtonClicked() {
        ((SoltenorFolderListActivity) getActivity()).onDeleteConfirmationClicked(folder);
    }

    public void showDeleteFailed() {
        // Child 0 holds the message and buttons. The delete button now reads as a retry, and
        // tapping it calls onDeleteButtonClicked again with the same folder.
        contentSwitcher.setDisplayedChild(0);
        deleteButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        message.setText(R.string.generic_error_message_with_retry);
        deleteButton.setText(R.string.try_again);
    }

    public void showProgress() {
        // Child 1 shows progress. Both buttons are hidden so no second delete can be sent while
        // one is running, though the dialog stays cancelable through setCancelable(true).
        contentSwitcher.setDisplayedChild(1);
        deleteButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }
}
