/*
 * Shows the deactivation UI on a ShareLinkActivity that it holds only weakly, so the view does not
 * keep the activity alive; each display method does nothing once the activity is gone. The
 * constructor binds this view to the presenter. show must run before the other methods, because it
 * sets the activity reference, passes the link and listener to the presenter and starts the
 * license check.
 */
package com.soltenor.android.share.link.manage.deactivate;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.soltenor.android.R;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.utility.AlertDialogHelper;

import java.lang.ref.WeakReference;

public class ShareLinkDeactivateView implements ShareLinkDeactivateContract.View {

    private WeakReference<ShareLinkActivity> activityReference;
    private ShareLinkDeactivateContract.Presenter presenter;
    /**
     * Kept so hideProgressBar can dismiss it; it is cleared afterwards so a second hide does
     * nothing.
     */
    private ProgressDialog progressDialog;

    public ShareLinkDeactivateView(ShareLinkDeactivateContract.Presenter presenter) {
        this.presenter = presenter;
        bindPresenter(presenter);
    }

    @Override
    public void bindPresenter(ShareLinkDeactivateContract.Presenter presenter) {
        presenter.bindView(this);
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void show(ShareLinkActivity shareLinkActivity,
            RevocableShareLinkInfo link,
            OnDeactivatedListener listener) {
        activityReference = new WeakReference<>(shareLinkActivity);
        presenter.setState(link, listener);
        presenter.onDeactivateButtonClicked();
    }

    @Override
    public void showDeleteDialog() {
        if (activityReference.get() != null) {
            // The first button listener confirms the revocation through the presenter; the second
            // only reports the cancel, which the presenter logs.
            AlertDialogHelper.createDeleteLinkDialog(activityReference.get(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.onConfirmClicked();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.onCancelClicked();
                }
            }).show();
        }
    }

    @Override
    public void showLinkDeleteFailed() {
        if (activityReference.get() != null) {
            activityReference.get().showErrorSnackBar(R.string.share_link_deactivate_error);
        }
    }

    @Override
    public void showProgressBar() {
        if (activityReference.get() != null) {
            progressDialog = AlertDialogHelper.showDeactivateProgressDialog(activityReference.get());
        }
    }

    @Override
    public void showUpgradeRequiredView() {
        if (activityReference.get() != null) {
            activityReference.get().showUpgradeRequiredView();
        }
    }

    public interface OnDeactivatedListener {

        void onDeactivated();
    }
}
