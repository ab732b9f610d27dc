/*
 * Drives the share-link detail screen: it creates or updates a link through the list model,
 * records analytics for each save, and tells the bound view to enable, disable, share or navigate.
 * The stored link info decides the path. A missing info or an empty link ID means create, anything
 * else means update, and each successful save replaces the info so the next save updates. bindView
 * registers for network changes and unbindView removes that registration. Each network callback
 * checks isViewBound, because the view may have gone before the response arrives.
 */
package com.soltenor.android.sharelink.detail;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.base.network.NetworkListener;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.sharelink.LinkShareIntent;
import com.soltenor.android.sharelink.list.ShareLinkContract;
import com.soltenor.android.sharelink.logging.ShareLinkUserLogger;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

public class ShareLinkDetailPresenter extends BasePresenterImpl<ShareLinkDetailContract.View>
        implements NetworkListener, ShareLinkDetailContract.Presenter {


    /**
     * Null until a link is received or saved; it drives isANewLink and supplies the ID for
     * updates.
     */
    private RevocableShareLinkInfo shareLinkInfo;
    @NonNull
    private ShareLinkContract.Model shareLinkModel;

    private NetworkInformation networkInformation;
    private final UserData userData;

    public ShareLinkDetailPresenter(@NonNull ShareLinkContract.Model shareLinkModel, UserData userData, NetworkInformation networkInformation) {
        this.shareLinkModel = shareLinkModel;
        this.userData = userData;
        this.networkInformation = networkInformation;
    }

    @Override
    public void onSaveShareClicked(final String soltenorTitle, String soltenorId, String name, boolean isVisibleOnAnalytics,
                                   boolean isViewerIdentificationNeeded) {
        // With no network the click is ignored entirely. Otherwise the UI is disabled, the attempt
        // is logged before the request, and the view is re-enabled only in the callbacks.
        if (networkInformation.isAvailable()) {
            getView().disableUI(1);
            logShare(name, isVisibleOnAnalytics, isViewerIdentificationNeeded);

            saveLink(soltenorId, name, isVisibleOnAnalytics, isViewerIdentificationNeeded, new NetworkCallback<RevocableShareLinkInfo>() {
                @Override
                public void onSuccess(@NonNull RevocableShareLinkInfo result) {
                    // Keeping the result means a second share from the same form updates this link
                    // instead of creating another one.
                    shareLinkInfo = result;
                    LinkShareIntent linkShareIntent = new LinkShareIntent(soltenorTitle, ShareLinks.getRevocableShareLink(result.getLinkId()));

                    if (isViewBound()) {
                        getView().enableUI();
                        getView().shareLink(linkShareIntent);
                    }
                }

                @Override
                public void onFailure(@NonNull Throwable error) {
                    // Failures go to the crash reporter whether or not a view is bound.
                    CrashReporterFacade.logException(error);
                    if (isViewBound()) {
                        getView().enableUI();
                        getView().showLinkCreationFailed();
                    }
                }
            });
        }
    }

    @Override
    public void onSaveClicked(String soltenorTitle, String soltenorId, String name, boolean isVisibleOnAnalytics,
                              boolean isViewerIdentificationNeeded) {
        if (networkInformation.isAvailable()) {
            getView().disableUI(0);
            logSave(name, isVisibleOnAnalytics, isViewerIdentificationNeeded);

            saveLink(soltenorId, name, isVisibleOnAnalytics, isViewerIdentificationNeeded, new NetworkCallback<RevocableShareLinkInfo>() {
                @Override
                public void onSuccess(@NonNull RevocableShareLinkInfo result) {
                    // The view is not re-enabled on success. It leaves for the list with true, as
                    // onDeactivated does, while onHomeClicked passes false.
                    shareLinkInfo = result;
                    if (isViewBound()) {
                        getView().goToListView(true);
                    }
                }

                @Override
                public void onFailure(@NonNull Throwable error) {
                    CrashReporterFacade.logException(error);
                    if (isViewBound()) {
                        getView().enableUI();
                        getView().showLinkSaveFailed();
                    }
                }
            });
        }
    }

    @Override
    public void onRevocableShareLinkInfoReceived(RevocableShareLinkInfo shareLinkInfo) {
        this.shareLinkInfo = shareLinkInfo;
    }

    @Override
    public RevocableShareLinkInfo getRevocableShareLinkInfo() {
        return this.shareLinkInfo;
    }

    @Override
    public void onHomeClicked() {
        if (isViewBound()) {
            getView().goToListView(false);
        }
    }

    @Override
    public void onDeactivated() {
        if (isViewBound()) {
            getView().goToListView(true);
        }
    }

    @Override
    public void bindView(@NonNull ShareLinkDetailContract.View view) {
        super.bindView(view);
        networkInformation.addListener(this);
        // The listener reports later changes; checking now makes a view bound while offline start
        // in the disconnected state.
        if (!networkInformation.isAvailable()) {
            onNetworkDisconnect();
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();
        networkInformation.removeListener(this);
    }

    @Override
    public void onIdentificationRequiredCheckChanged() {
        enforceAnalyticsLicense();
    }

    @Override
    public void onTrackLinkCheckChanged() {
        enforceAnalyticsLicense();
    }

    /**
     * Without an analytics license, toggling either switch shows the upgrade view and unchecks the
     * switches. With a license nothing happens.
     */
    private void enforceAnalyticsLicense() {
        if (!LicenseSwitch.hasAnalyticsLicense(userData.getLicense())) {
            if (isViewBound()) {
                getView().showUpgradeRequiredView();
                getView().setSwitchesUnchecked();
            }
        }
    }

    @VisibleForTesting
    void saveLink(String soltenorId, String name, boolean isVisibleOnAnalytics, boolean isViewerIdentificationNeeded,
                  NetworkCallback<RevocableShareLinkInfo> callback) {
        if (isANewLink()) {
            shareLinkModel.create(name, soltenorId, isVisibleOnAnalytics, isViewerIdentificationNeeded, callback);
        } else {
            // Update always passes false for isGenerateNewLinkUrl, so saving never asks the model
            // for a new link URL.
            shareLinkModel.update(shareLinkInfo.getLinkId(), name, soltenorId, false, isVisibleOnAnalytics,
                    isViewerIdentificationNeeded, callback);
        }
    }

    private boolean isANewLink() {
        // Relies on getLinkId being non-null once info is set; an info with an empty ID is treated
        // like no info.
        return shareLinkInfo == null || shareLinkInfo.getLinkId().isEmpty();
    }

    @Override
    public void onNetworkConnected() {
        if (isViewBound()) {
            getView().enableUI();
            getView().removeNoConnectionErrorMessage();
        }
    }

    @Override
    public void onNetworkDisconnect() {
        if (isViewBound()) {
            // Each disableUI call site passes a different value: 0 for save, 1 for share and 2
            // here.
            getView().disableUI(2);
            getView().showNoConnectionErrorMessage();
        }
    }

    private void logShare(String name, boolean isVisibleOnAnalytics, boolean isViewerIdentificationNeeded) {
        if (isANewLink()) {
            ShareLinkUserLogger.logShareLink(name, isVisibleOnAnalytics, isViewerIdentificationNeeded);
            SoltenorAnalyticsFacade.logCreateShareLink();
        } else {
            // Re-sharing always logs to the user logger, but logs the edit analytics event only
            // when the form differs from the stored link.
            boolean wereLinkParametersModified = wereLinkParametersModified(name, isVisibleOnAnalytics,
                    isViewerIdentificationNeeded);

            ShareLinkUserLogger.logReshareLink(shareLinkInfo.getLinkId(), name, isVisibleOnAnalytics,
                    isViewerIdentificationNeeded, wereLinkParametersModified);
            if (wereLinkParametersModified) {
                SoltenorAnalyticsFacade.logEditShareLink();
            }
        }
    }

    private void logSave(String name, boolean isVisibleOnAnalytics, boolean isViewerIdentificationNeeded) {
        if (isANewLink()) {
            ShareLinkUserLogger.logCreateLink(name, isVisibleOnAnalytics, isViewerIdentificationNeeded);
            SoltenorAnalyticsFacade.logCreateShareLink();
        } else {
            ShareLinkUserLogger.logSaveLink(shareLinkInfo.getLinkId(), name, isVisibleOnAnalytics,
                    isViewerIdentificationNeeded);
            // Unlike logShare, saving an existing link logs an edit event even when nothing
            // changed.
            SoltenorAnalyticsFacade.logEditShareLink();
        }
    }

    private boolean wereLinkParametersModified(String name, boolean isVisibleOnAnalytics, boolean isViewerIdentificationNeeded) {
        // True if any of the three form values differs from the stored info. For example, stored
        // name Deck, visible true, identification false, checked against Deck, true, true, gives
        // true through the identification check alone. The isANewLink test short-circuits before
        // shareLinkInfo is dereferenced.
        return isANewLink() || (!shareLinkInfo.getName().equals(name) ||
                shareLinkInfo.isVisibleOnAnalytics() != isVisibleOnAnalytics ||
                shareLinkInfo.isViewerIdentificationNeeded() != isViewerIdentificationNeeded);
    }
}
