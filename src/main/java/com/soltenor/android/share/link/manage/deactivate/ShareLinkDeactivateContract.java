/*
 * Defines the view and presenter pair for deactivating one share link. The view's show hands the
 * link and an OnDeactivatedListener to the presenter through setState, the presenter's
 * onDeactivateButtonClicked picks either the delete dialog or the upgrade view, and the dialog's
 * buttons come back as onConfirmClicked or onCancelClicked.
 */
package com.soltenor.android.share.link.manage.deactivate;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.ShareLinkActivity;

public class ShareLinkDeactivateContract {

    public interface View extends BaseView<Presenter> {

        void show(ShareLinkActivity shareLinkActivity,
                RevocableShareLinkInfo link,
                ShareLinkDeactivateView.OnDeactivatedListener listener);

        void showDeleteDialog();

        void showLinkDeleteFailed();

        void showProgressBar();

        void hideProgressBar();

        void showUpgradeRequiredView();
    }

    public interface Presenter extends BasePresenter<View> {

        void setState(RevocableShareLinkInfo shareLinkInfo,
                ShareLinkDeactivateView.OnDeactivatedListener onDeactivatedListener);

        void onConfirmClicked();

        void onCancelClicked();

        void onDeactivateButtonClicked();
    }
}
