/*
 * Drives link deactivation: setState stores the link and listener, onDeactivateButtonClicked
 * checks the unlimited share license and shows either the delete dialog or the upgrade view, and
 * onConfirmClicked revokes the link through the model. setState must run before the click
 * handlers, because confirm and cancel read the stored link. When the update returns, the view is
 * touched only if it is still bound, the result is logged, and resetState clears the stored link
 * and listener so the next show has to set them again.
 */
package com.soltenor.android.share.link.manage.deactivate;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.utility.features.Features;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.session.UserData;

public class ShareLinkDeactivatePresenter
        extends BasePresenterImpl<ShareLinkDeactivateContract.View>
        implements ShareLinkDeactivateContract.Presenter {

    private final ShareLinkContract.Model shareLinkModel;
    private final UserData userData;
    private final ShareLinkUserLogger logger;
    ShareLinkDeactivateView.OnDeactivatedListener onDeactivatedListener;
    private RevocableShareLinkInfo shareLinkInfo;

    public ShareLinkDeactivatePresenter(ShareLinkContract.Model shareLinkModel,
            UserData userData,
            ShareLinkUserLogger logger) {
        this.shareLinkModel = shareLinkModel;
        this.userData = userData;
        this.logger = logger;
    }

    @Override
    public void onConfirmClicked() {
        getView().showProgressBar();

        logger.logDeleteLinkConfirmed(shareLinkInfo, true);
        // Sends true as the revoked flag and copies every other field from the stored link, so
        // only the revoked state changes; on success the model drops the link from its cached
        // list.
        shareLinkModel.update(shareLinkInfo.getLinkId(),
                shareLinkInfo.getName(),
                shareLinkInfo.getSoltenorOid(),
                true,
                shareLinkInfo.isVisibleOnAnalytics(),
                shareLinkInfo.isViewerIdentificationNeeded(),
                new NetworkCallback<RevocableShareLinkInfo>() {
                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        // The view may have been unbound while the request ran, so the UI calls
                        // are guarded.
                        if (isViewBound()) {
                            getView().hideProgressBar();
                            getView().showLinkDeleteFailed();
                        }
                        // Logging comes before resetState because it still reads shareLinkInfo.
                        logger.logRevokeLinkRequestStatus(shareLinkInfo, true, UserLogging.Status.FAIL);
                        resetState();
                    }

                    @Override
                    public void onSuccess(@NonNull RevocableShareLinkInfo response) {
                        if (isViewBound()) {
                            getView().hideProgressBar();
                            // The listener is optional and is told of the deactivation only when a
                            // view is bound.
                            if (onDeactivatedListener != null) {
                                onDeactivatedListener.onDeactivated();
                            }
                        }
                        logger.logRevokeLinkRequestStatus(shareLinkInfo,
                                true,
                                UserLogging.Status.SUCCESSFUL);
                        resetState();
                    }
                });
    }

    @Override
    public void onDeactivateButtonClicked() {
        if (hasLicense()) {
            getView().showDeleteDialog();
        } else {
            getView().showUpgradeRequiredView();
            // Logs the upgrade popup display to the paywall table with a machine trigger.
            UserLogging.INSTANCE.logToPaywallTable(AppObject.UPGRADE_POPUP,
                    Trigger.MACHINE,
                    Action.DISPLAY,
                    Features.Pitch.UNLIMITED_VIEW_LINK);
        }
    }

    @Override
    public void onCancelClicked() {
        logger.logDeleteLinkCancelled(shareLinkInfo);
    }

    @VisibleForTesting
    boolean hasLicense() {
        return LicenseSwitch.INSTANCE.hasUnlimitedShareLicense(userData.getLicense());
    }

    void resetState() {
        shareLinkInfo = null;
        onDeactivatedListener = null;
    }

    @Override
    public void setState(RevocableShareLinkInfo shareLinkInfo,
            ShareLinkDeactivateView.OnDeactivatedListener onDeactivatedListener) {
        this.shareLinkInfo = shareLinkInfo;
        this.onDeactivatedListener = onDeactivatedListener;
    }
}
