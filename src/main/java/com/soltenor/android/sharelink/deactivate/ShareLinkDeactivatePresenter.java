/*
 * Handles revoking one share link: setState stores the link and listener, the deactivate button
 * opens the confirmation dialog only for an unlimited-share license, and confirmation sends an
 * update with revoked set to true through the share link model. Both outcomes touch the UI only
 * while a view is bound, log the result and clear the stored state, so setState must run again
 * before the next confirm or cancel.
 */
package com.soltenor.android.sharelink.deactivate;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.list.ShareLinkContract;
import com.soltenor.android.sharelink.logging.ShareLinkUserLogger;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.session.UserData;

public class ShareLinkDeactivatePresenter extends BasePresenterImpl<ShareLinkDeactivateContract.View>
                                          implements ShareLinkDeactivateContract.Presenter {
    private ShareLinkContract.Model shareLinkModel;
    private RevocableShareLinkInfo shareLinkInfo;
    ShareLinkDeactivateView.OnDeactivatedListener onDeactivatedListener;
    private final UserData userData;

    public ShareLinkDeactivatePresenter(ShareLinkContract.Model model, UserData userData) {
        this.shareLinkModel = model;
        this.userData = userData;
    }

    @Override
    public void setState(RevocableShareLinkInfo linkInfo, ShareLinkDeactivateView.OnDeactivatedListener listener) {
        shareLinkInfo = linkInfo;
        onDeactivatedListener = listener;
    }

    @Override
    public void onCancelClicked() {
        ShareLinkUserLogger.logDeleteLinkCancelled(shareLinkInfo);
    }

    @Override
    public void onDeactivateButtonClicked() {
        // The license name from UserData is checked by LicenseSwitch; without an unlimited share
        // license the user sees the upgrade view and no request is sent.
        if (hasLicense()) {
            getView().showDeleteDialog();
        } else {
            getView().showUpgradeRequiredView();
        }
    }

    @VisibleForTesting
    boolean hasLicense() {
        String licenseName = userData.getLicense();
        return LicenseSwitch.hasUnlimitedShareLicense(licenseName);
    }

    @Override
    public void onConfirmClicked() {
        getView().showProgressBar();
        ShareLinkUserLogger.logDeleteLinkConfirmed(shareLinkInfo, true);

        // Resends the link's current name, soltenor, analytics and viewer-identification settings
        // with revoked set to true, so only the revoked state changes.
        shareLinkModel.update(shareLinkInfo.getLinkId(), shareLinkInfo.getName(), shareLinkInfo.getSoltenorOid(), true,
                shareLinkInfo.isVisibleOnAnalytics(), shareLinkInfo.isViewerIdentificationNeeded(), new NetworkCallback<RevocableShareLinkInfo>() {
                    @Override
                    public void onSuccess(@NonNull RevocableShareLinkInfo result) {
                        // The reply can arrive after the view is unbound; then no UI is touched
                        // and the listener is not called, but logging and reset still happen.
                        if (isViewBound()) {
                            getView().hideProgressBar();
                            if (onDeactivatedListener != null) {
                                onDeactivatedListener.onDeactivated();
                            }
                        }
                        // Logging must come before resetState, which nulls shareLinkInfo.
                        ShareLinkUserLogger.logRevokeLinkRequestStatus(shareLinkInfo, true, "successful");
                        resetState();
                    }

                    @Override
                    public void onFailure(@NonNull Throwable error) {
                        if (isViewBound()) {
                            getView().hideProgressBar();
                            getView().showLinkDeleteFailed();
                        }
                        ShareLinkUserLogger.logRevokeLinkRequestStatus(shareLinkInfo, true, "fail");
                        resetState();
                    }
                });
    }

    /**
     * Clearing the listener after each reply means onDeactivated fires at most once per setState,
     * even if confirm was pressed twice.
     */
    void resetState() {
        onDeactivatedListener = null;
        shareLinkInfo = null;
    }
}
