/*
 * Mediates between the share link model, the list view and network state. bindView registers this
 * presenter as a network listener and sets swipe availability, and unbindView removes the
 * listener, so the two must be called in pairs. refreshList fetches all links asynchronously and
 * sends the result to the list, the empty screen or an error message. Network changes toggle the
 * add button, the error snackbar and swiping. A new link may be created only with an unlimited
 * share license or after a load that returned no links.
 */
package com.soltenor.android.sharelink.list;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.base.network.NetworkListener;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.sharelink.LinkShareIntent;
import com.soltenor.android.sharelink.RevealAnimationSetting;
import com.soltenor.android.sharelink.logging.ShareLinkUserLogger;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.List;

public class ShareLinkPresenter extends BasePresenterImpl<ShareLinkContract.View> implements NetworkListener, ShareLinkContract.Presenter {

    @NonNull private ShareLinkContract.Model shareLinkModel;
    private final UserData userData;
    private NetworkInformation networkInformation;
    /**
     * Set to true when a successful load returns no links, and read by canCreateNewLink.
     */
    boolean hasNoLinkCreated;

    public ShareLinkPresenter(final ShareLinkContract.Model model, final UserData userData,
            NetworkInformation networkInformation) {
        this.shareLinkModel = model;
        this.userData = userData;
        this.networkInformation = networkInformation;
    }

    @Override public void bindView(@NonNull final ShareLinkContract.View view) {
        super.bindView(view);
        networkInformation.addListener(this);
        // Swipe actions start enabled only if the network is available at bind time.
        getView().setSwipeToActionEnabled(networkInformation.isAvailable());

    }

    @Override public void unbindView() {
        super.unbindView();
        // Removing the listener stops network callbacks from reaching this presenter after the
        // view is gone.
        networkInformation.removeListener(this);
    }

    @Override
    public void share(final String title, final String linkId) {
        final LinkShareIntent intent =
                new LinkShareIntent(title, ShareLinks.getRevocableShareLink(linkId));

        if (isViewBound()) {
            getView().shareLink(intent);
        }
    }

    @Override
    public void refreshList() {

        // The spinner appears only while the model is empty, so refreshes after links are held
        // update without it.
        if (shareLinkModel.isEmpty()) {
            getView().showProgressBar();
        }
        shareLinkModel.getAll(new NetworkCallback<List<RevocableShareLinkInfo>>() {
            @Override public void onSuccess(@NonNull final List<RevocableShareLinkInfo> list) {
                // The callback may arrive after the view was unbound, so view calls are guarded
                // while logging still runs.
                if (isViewBound()) {
                    getView().hideProgressBar();
                    if (!list.isEmpty()) {
                        getView().showList(list);
                    } else {
                        getView().showEmptyScreen();
                        hasNoLinkCreated = true;
                    }
                }
                ShareLinkUserLogger.logGetLinkListStatus(list.size(), "successful");
            }

            @Override public void onFailure(@NonNull final Throwable e) {
                if (isViewBound()) {
                    getView().hideProgressBar();
                    getView().showListDownloadFailed();
                }
                CrashReporterFacade.logException(e);
                // A failed load is logged with a count of 0.
                ShareLinkUserLogger.logGetLinkListStatus(0, "fail");
            }
        });
    }

    @Override public void createNewShareLink(final RevealAnimationSetting animationSettings) {
        if (isViewBound()) {
            if (canCreateNewLink()) {
                getView().showNewLinkForm(animationSettings);
                ShareLinkUserLogger.logCreateNewLinkScreen();
            } else {
                getView().showUpgradeRequiredView();
            }
        }
    }

    @VisibleForTesting boolean canCreateNewLink() {
        // Example: without an unlimited license, a first load that returns no links sets
        // hasNoLinkCreated and the form opens. If the loads so far returned links,
        // showUpgradeRequiredView is shown instead.
        return LicenseSwitch.hasUnlimitedShareLicense(userData.getLicense()) || hasNoLinkCreated;
    }

    @Override
    public void onLinkClicked(final RevocableShareLinkInfo shareLinkInfo) {
        if (isViewBound()) {
            getView().showEditLinkForm(shareLinkInfo);
            ShareLinkUserLogger.logEditExistingLinkScreen(shareLinkInfo);
        }
    }

    @Override public void onNetworkConnected() {
        if (isViewBound()) {
            getView().showAddButton();
            getView().removeNoConnectionErrorMessage();
            getView().setSwipeToActionEnabled(true);
        }
    }

    @Override public void onNetworkDisconnect() {
        if (isViewBound()) {
            getView().hideAddButton();
            getView().showNoConnectionErrorMessage();
            getView().setSwipeToActionEnabled(false);
        }
    }
}
