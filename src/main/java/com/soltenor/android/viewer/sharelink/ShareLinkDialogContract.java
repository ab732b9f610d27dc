/*
 * Pairs the share-link dialog's view and presenter. The view reports dialog display and share
 * requests, and the presenter answers with an error, progress, dismissal or a LinkShare to launch.
 */
package com.soltenor.android.viewer.sharelink;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

public interface ShareLinkDialogContract {
    interface View extends BaseView<Presenter> {

        void showNameFieldError();

        void dismissDialog();

        void shareLink(LinkShare linkShare);

        void showGenerateLinkInProgress();
    }

    interface Presenter extends BasePresenter<View> {
        void onDialogShown();

        void onShareClicked(String linkName, boolean enableAnalytics);

    }
}
