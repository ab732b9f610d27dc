/*
 * Defines the three roles of the share-link list screen. The presenter reacts to user actions and
 * pushes results to the View, and the Model loads, creates and updates links asynchronously,
 * reporting through NetworkCallback instead of return values. The detail presenter reuses this
 * Model for its create and update calls.
 */
package com.soltenor.android.sharelink.list;

import androidx.annotation.NonNull;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.LinkShareIntent;
import com.soltenor.android.sharelink.RevealAnimationSetting;

import java.util.List;

public interface ShareLinkContract {

    interface View extends BaseView<Presenter> {
        void showList(List<RevocableShareLinkInfo> shareLinks);

        void showListDownloadFailed();

        void showNoConnectionErrorMessage();

        void removeNoConnectionErrorMessage();

        void showProgressBar();

        void hideProgressBar();

        void showEditLinkForm(@NonNull RevocableShareLinkInfo revocableShareLinkInfo);

        void shareLink(@NonNull LinkShareIntent linkShareIntent);

        void showNewLinkForm(@NonNull RevealAnimationSetting startRevealAnimationSetting);

        void showEmptyScreen();

        void hideAddButton();

        void showAddButton();

        void showUpgradeRequiredView();

        void setSwipeToActionEnabled(boolean enabled);
    }

    interface Presenter extends BasePresenter<View> {
        void onLinkClicked(@NonNull RevocableShareLinkInfo revocableShareLinkInfo);

        void share(@NonNull String url, @NonNull String name);

        void refreshList();

        void createNewShareLink(@NonNull RevealAnimationSetting startRevealAnimationSetting);
    }

    interface Model {
        void getAll(@NonNull NetworkCallback<List<RevocableShareLinkInfo>> callback);

        void create(@NonNull String name, @NonNull String soltenorId, boolean isVisibleOnAnalytics, boolean isViewerIdentificationNeeded,
                    @NonNull NetworkCallback<RevocableShareLinkInfo> callback);

        /**
         * linkId selects the existing link. isGenerateNewLinkUrl is a separate flag from the
         * analytics and identification settings, and the detail presenter always passes false.
         */
        void update(@NonNull String linkId, @NonNull String name, @NonNull String soltenorId, boolean isGenerateNewLinkUrl,
                    boolean isVisibleOnAnalytics, boolean isViewerIdentificationNeeded, @NonNull NetworkCallback<RevocableShareLinkInfo> callback);

        /**
         * Answered synchronously, unlike the other Model calls.
         */
        boolean isEmpty();
    }
}
