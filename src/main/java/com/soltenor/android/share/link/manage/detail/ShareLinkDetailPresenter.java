/*
 * Drives the share-link detail screen: it creates a new revocable link or updates the current one,
 * then either returns to the list or hands a share intent to the view. The link being edited lives
 * in shareLinkInfo, which stays empty until onRevocableShareLinkInfoReceived supplies one and is
 * replaced by each successful save, so whether an action counts as a create or an update depends
 * on that state. License flags read once in the constructor hide settings in init() and also
 * override the values sent by saveLink. While a view is bound the presenter listens for
 * connectivity and disables or re-enables the UI.
 */
package com.soltenor.android.share.link.manage.detail;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.share.link.manage.LinkShareIntent;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.utility.features.Features;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

public class ShareLinkDetailPresenter extends BasePresenterImpl<ShareLinkDetailContract.View>
    implements ShareLinkDetailContract.Presenter, NetworkListener {

    private final ShareLinkContract.Model shareLinkModel;
    private final UserData userData;

    private final NetworkInformation networkInformation;
    private final ShareLinkUserLogger logger;

    /**
     * Null, or an empty id, means the screen is creating a link; after a successful save it holds
     * the info the server returned, so a later save on the same screen becomes an update.
     */
    private RevocableShareLinkInfo shareLinkInfo;
    private boolean isViewerIdentificationSettingsDisabled;
    private boolean isAnalyticsDisabled;

    public ShareLinkDetailPresenter(ShareLinkContract.Model shareLinkModel,
                                    UserData userData,
                                    NetworkInformation networkInformation,
                                    ShareLinkUserLogger logger) {
        this.shareLinkModel = shareLinkModel;
        this.userData = userData;
        this.networkInformation = networkInformation;
        this.logger = logger;
        // Both flags are computed once from the license at construction; a license change
        // afterwards is not seen by this presenter.
        isViewerIdentificationSettingsDisabled = LicenseSwitch.INSTANCE
                .isViewerIdentificationSettingsDisabled(userData.getLicense());
        isAnalyticsDisabled = LicenseSwitch.INSTANCE.isAnalyticsDisabled(userData.getLicense());
    }

    private boolean isANewLink() {
        return shareLinkInfo == null || shareLinkInfo.getLinkId().isEmpty();
    }

    /**
     * Called from the success callbacks before shareLinkInfo is replaced, so isANewLink() still
     * reflects the state before the save: a create logs nothing here, while an update logs old
     * versus new info.
     */
    private void logLinkUpdated(RevocableShareLinkInfo oldInfo, RevocableShareLinkInfo newInfo) {
        if (!isANewLink()) {
            logger.logUpdatedLink(oldInfo, newInfo);
        }
    }

    /**
     * Runs when the button is pressed, before the request completes, so a save that later fails is
     * still logged.
     */
    private void logSave(String name, boolean visibleOnAnalytics, boolean identificationRequired) {
        if (isANewLink()) {
            logger.logCreateLink(name, visibleOnAnalytics, identificationRequired);
        } else {
            logger.logSaveLink(shareLinkInfo.getLinkId(), name, visibleOnAnalytics, identificationRequired);
        }
    }

    private void logShare(String name, boolean visibleOnAnalytics, boolean identificationRequired) {
        if (isANewLink()) {
            logger.logCreateAndShareLink(name, visibleOnAnalytics, identificationRequired);
        } else {
            boolean modifiedFromLastShare =
                    wereLinkParametersModified(name, visibleOnAnalytics, identificationRequired);
            logger.logReshareLink(shareLinkInfo.getLinkId(), name, visibleOnAnalytics, identificationRequired,
                    modifiedFromLastShare);
        }
    }

    /**
     * Example: stored name "Q3", analytics visible, identification off; resharing with name "Q3",
     * analytics hidden, identification off returns true because the analytics flag differs, while
     * equal values in all three return false. The name check calls equals on the stored name, so
     * that name must not be null.
     */
    private boolean wereLinkParametersModified(String name, boolean visibleOnAnalytics, boolean identificationRequired) {
        return isANewLink() ||
                !shareLinkInfo.getName().equals(name) ||
                shareLinkInfo.isVisibleOnAnalytics() != visibleOnAnalytics ||
                shareLinkInfo.isViewerIdentificationNeeded() != identificationRequired;
    }

    @Override
    public boolean enforceAnalyticsLicense() {
        // Returns true only when the license lacks analytics and a view is bound, after showing
        // the upgrade view and logging the paywall display; with no view bound it returns false
        // even without the license, so false alone does not prove the license is held.
        boolean licenseRequired = !LicenseSwitch.INSTANCE.hasAnalyticsLicense(userData.getLicense());

        if (licenseRequired && isViewBound()) {
            getView().showUpgradeRequiredView();
            UserLogging.INSTANCE.logToPaywallTable(
                AppObject.UPGRADE_POPUP,
                Trigger.MACHINE,
                Action.DISPLAY,
                Features.Pitch.ANALYTICS
            );
            return true;
        } else {
            return false;
        }
    }

    @Override
    public RevocableShareLinkInfo getRevocableShareLinkInfo() {
        return shareLinkInfo;
    }

    @Override
    public void init() {
        // getView() is called without checking isViewBound(), so init() expects the view to be
        // bound already.
        if (isViewerIdentificationSettingsDisabled) {
            getView().hideViewerIdentificationSetting();
        }

        if (isAnalyticsDisabled) {
            getView().hideAnalytics();
        }
    }

    @Override
    public void onDeactivated() {
        if (isViewBound()) {
            getView().goToListView(true);
        }
    }

    @Override
    public void onHomeClicked() {
        if (isViewBound()) {
            getView().goToListView(false);
        }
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
            getView().disableUI(2);
            getView().showNoConnectionErrorMessage();
        }
    }

    @Override
    public void onRevocableShareLinkInfoReceived(RevocableShareLinkInfo info) {
        // Only stores the info; nothing is shown or checked here, but later saves use its id to
        // choose update over create.
        shareLinkInfo = info;
    }

    @Override
    public void onSaveClicked(final String title,
                              final String prezId,
                              final String linkName,
                              final boolean visibleOnAnalytics,
                              final boolean requireViewerIdentification) {
        // With no network the click does nothing; the offline state reaches the user through
        // onNetworkDisconnect instead. The unguarded getView() below means a bound view is
        // expected when this is called.
        if (networkInformation.isAvailable()) {
            getView().disableUI(0);
            logSave(linkName, visibleOnAnalytics, requireViewerIdentification);
            saveLink(prezId, linkName, visibleOnAnalytics, requireViewerIdentification,
                    new NetworkCallback<RevocableShareLinkInfo>() {
                        @Override
                        public void onFailure(@NonNull Throwable throwable) {
                            CrashReporterFacade.logException(throwable);
                            // The response arrives asynchronously and the view may have been
                            // unbound meanwhile, so each view call in the callbacks is guarded,
                            // while the crash report and the stored state are handled with or
                            // without a view.
                            if (isViewBound()) {
                                getView().enableUI();
                                getView().showLinkSaveFailed();
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull RevocableShareLinkInfo info) {
                            logLinkUpdated(shareLinkInfo, info);
                            shareLinkInfo = info;
                            if (isViewBound()) {
                                getView().goToListView(true);
                            }
                        }
                    });
        }
    }

    @Override
    public void onSaveShareClicked(final String title,
                                   final String prezId,
                                   final String linkName,
                                   final boolean visibleOnAnalytics,
                                   final boolean requireViewerIdentification) {
        if (networkInformation.isAvailable()) {
            getView().disableUI(1);
            logShare(linkName, visibleOnAnalytics, requireViewerIdentification);
            saveLink(prezId, linkName, visibleOnAnalytics, requireViewerIdentification,
                    new NetworkCallback<RevocableShareLinkInfo>() {
                        @Override
                        public void onFailure(@NonNull Throwable throwable) {
                            CrashReporterFacade.logException(throwable);
                            if (isViewBound()) {
                                getView().enableUI();
                                getView().showLinkCreationFailed();
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull RevocableShareLinkInfo info) {
                            logLinkUpdated(shareLinkInfo, info);
                            shareLinkInfo = info;
                            // The share URL is built from the id the server returned, so a newly
                            // created link is shared under its new id rather than the empty one it
                            // had before.
                            LinkShareIntent shareIntent = new LinkShareIntent(title,
                                    ShareLinks.getRevocableShareLink(info.getLinkId()));
                            if (isViewBound()) {
                                // Unlike a plain save, which leaves for the list, save-and-share
                                // stays on this screen and re-enables it after handing the intent
                                // to the view.
                                getView().enableUI();
                                getView().shareLink(shareIntent);
                            }
                        }
                    });
        }
    }

    @VisibleForTesting
    void saveLink(String prezId,
                  String name,
                  boolean analyticslVisibility,
                  boolean requireViewerIdentification,
                  NetworkCallback<RevocableShareLinkInfo> callback) {
        // Example: for a new link with analytics disabled by the license and visibleOnAnalytics
        // true, the model receives false; for an existing link already visible on analytics, it
        // receives the stored true whatever the switch says.
        if (isANewLink()) {
            analyticslVisibility = isAnalyticsDisabled ? false : analyticslVisibility;
            requireViewerIdentification = isViewerIdentificationSettingsDisabled
                    ? false : requireViewerIdentification;
            shareLinkModel.create(name, prezId, analyticslVisibility, requireViewerIdentification,
                    callback);
        } else {
            String linkId = shareLinkInfo.getLinkId();
            // Settings the license disables keep the link's current values
            analyticslVisibility = isAnalyticsDisabled
                    ? shareLinkInfo.isVisibleOnAnalytics() : analyticslVisibility;
            requireViewerIdentification = isViewerIdentificationSettingsDisabled
                    ? shareLinkInfo.isViewerIdentificationNeeded() : requireViewerIdentification;

            // Updates from this screen are always sent with shouldAck false.
            boolean shouldAck = false;
            shareLinkModel.update(linkId, name, prezId, shouldAck, analyticslVisibility,
                    requireViewerIdentification, callback);
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Stops connectivity callbacks once the view is gone; bindView registers the listener
        // again on the next bind.
        networkInformation.removeListener(this);
    }

    @Override
    public void bindView(@NonNull ShareLinkDetailContract.View view) {
        // Registers for connectivity changes and then checks the current state, since the listener
        // only reports later changes; a view bound while offline is disabled and shown the error
        // at once.
        super.bindView(view);
        networkInformation.addListener(this);
        if (!networkInformation.isAvailable()) {
            onNetworkDisconnect();
        }
    }
}
