/*
 * Android side of the deactivate flow, bound to its presenter on construction. show records the
 * activity in a WeakReference, passes the link and listener to the presenter and asks it to react
 * to the deactivate button; the presenter then calls back into the dialog, progress and error
 * methods here. Those methods do nothing once the activity has been garbage-collected, and the
 * delete dialog's buttons route back to the presenter's confirm and cancel handlers.
 */
package com.soltenor.android.sharelink.deactivate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.soltenor.android.R;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.ShareLinkActivity;
import com.soltenor.android.utility.AlertDialogHelper;

import java.lang.ref.WeakReference;

public class ShareLinkDeactivateView implements ShareLinkDeactivateContract.View {
    private ShareLinkDeactivateContract.Presenter presenter;
    private ProgressDialog progressDialog;
    private WeakReference<ShareLinkActivity> activityReference;

    public ShareLinkDeactivateView(ShareLinkDeactivateContract.Presenter presenter) {
        this.presenter = presenter;
        bindPresenter(presenter);
    }

    @Override
    public void show(ShareLinkActivity activity,
                     RevocableShareLinkInfo info,
                     OnDeactivatedListener listener) {
        // The weak reference keeps this view from holding the activity alive; each show replaces
        // it, so callbacks reach the most recent activity.
        activityReference = new WeakReference<>(activity);
        presenter.setState(info, listener);
        presenter.onDeactivateButtonClicked();
    }

    @Override
    public void bindPresenter(ShareLinkDeactivateContract.Presenter presenter) {
        presenter.bindView(this);
    }

    @Override
    public void showLinkDeleteFailed() {
        if (activityReference.get() != null) {
            activityReference.get().showErrorSnackBar(R.string.share_link_deactivate_error);
        }
    }

    @Override
    public void showUpgradeRequiredView() {
        if (activityReference.get() != null) {
            activityReference.get().showUpgradeRequiredView();
        }
    }

    @Override
    public void showDeleteDialog() {
        if (activityReference.get() != null) {
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.onConfirmClicked();
                }
            };
            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.onCancelClicked();
                }
            };

            Dialog alertDialog = AlertDialogHelper.createDeleteLinkDialog(activityReference.get(), positiveListener, negativeListener);
            alertDialog.show();
        }
    }

    @Override
    public void showProgressBar() {
        if (activityReference.get() != null) {
            // The dialog is kept so hideProgressBar can dismiss it later.
            progressDialog = AlertDialogHelper.showDeleteProgressDialog(activityReference.get());
        }
    }

    @Override
    public void hideProgressBar() {
        // Clearing the field makes repeated calls no-ops, and hiding works even if the activity is
        // already gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Called by the presenter after a successful revoke, and only while its view is bound.
     */
    public interface OnDeactivatedListener {
        void onDeactivated();
    }
}
