/*
 * Declares the three roles of the share-link list screen: a View that renders what it is told (the
 * list, the empty screen, progress, errors, per-link on-air and statistics badges, and navigation
 * to forms), a Presenter whose methods the View calls on user actions such as refresh, click,
 * share and deactivate, and a Model whose network operations report back through NetworkCallback.
 * View and Presenter are tied to each other through BaseView and BasePresenter binding.
 */
package com.soltenor.android.share.link.manage.list;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.LinkShareIntent;
import com.soltenor.android.share.link.manage.RevealAnimationSetting;

import java.util.List;

public interface ShareLinkContract {

    interface View extends BaseView<Presenter> {

        void hideAddButton();

        void hideProgressBar();

        void removeNoConnectionErrorMessage();

        void setSwipeToActionEnabled(boolean isEnabled);

        void shareLink(LinkShareIntent linkShareIntent);

        void showAddButton();

        void showEditLinkForm(RevocableShareLinkInfo revocableShareLinkInfo);

        void showEmptyScreen();

        void showList(List<RevocableShareLinkInfo> list);

        void showListDownloadFailed();

        void showNewLinkForm(RevealAnimationSetting revealAnimationSetting);

        void showNoConnectionErrorMessage();

        void showOnAirFor(RevocableShareLinkInfo revocableShareLinkInfo);

        void showProgressBar();

        void showUpgradeRequiredView();

        /**
         * Viewers come before views here; the fragment swaps them when it hands them to the
         * adapter.
         */
        void showViewStatisticsFor(RevocableShareLinkInfo revocableShareLinkInfo, int viewers, int views);
    }

    interface Presenter extends BasePresenter<View> {

        void createNewShareLink(RevealAnimationSetting revealAnimationSetting);

        void onDeactivate(RevocableShareLinkInfo revocableShareLinkInfo);

        void onLinkClicked(RevocableShareLinkInfo revocableShareLinkInfo);

        void refreshList();

        void share(String urlName, RevocableShareLinkInfo revocableShareLinkInfo);

    }

    interface Model {

        void create(String urlName, String linkName, boolean isViewDeletable, boolean isFull, NetworkCallback<RevocableShareLinkInfo> networkCallback);

        void getAll(NetworkCallback<List<RevocableShareLinkInfo>> networkCallback);

        boolean isEmpty();

        void update(String urlName, String linkName, String linkId, boolean status, boolean viewDeletable, boolean full, NetworkCallback<RevocableShareLinkInfo> networkCallback);
    }

}
