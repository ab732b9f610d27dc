/*
 * Pairs the deactivate-link view and presenter: the view's show hands a link and listener to the
 * presenter, which picks between the delete dialog and the upgrade screen, and the presenter then
 * drives the view's dialog, progress and failure methods.
 */
package com.soltenor.android.sharelink.deactivate;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.ShareLinkActivity;

public class ShareLinkDeactivateContract {
    public interface View extends BaseView<Presenter> {
        void show(ShareLinkActivity activity, RevocableShareLinkInfo linkInfo, ShareLinkDeactivateView.OnDeactivatedListener listener);
        void showProgressBar();
        void hideProgressBar();
        void showDeleteDialog();
        void showLinkDeleteFailed();
        void showUpgradeRequiredView();
    }

    public interface Presenter extends BasePresenter<View> {
        void onConfirmClicked();
        void onCancelClicked();
        void onDeactivateButtonClicked();
        void setState(RevocableShareLinkInfo linkInfo, ShareLinkDeactivateView.OnDeactivatedListener listener);
    }
}
