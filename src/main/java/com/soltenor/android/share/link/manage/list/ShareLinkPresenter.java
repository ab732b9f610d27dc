/*
 * Drives the share-link list screen: it loads the user's links through the model and shows a
 * progress bar, the list, an empty screen or an error on the bound view. For each loaded link it
 * fires two analytics requests whose results decorate that link's row. It allows link creation
 * only with an unlimited license or after an empty result, reacts to network changes by toggling
 * the add button, the error message and swipe actions, and logs user actions. bindView registers
 * the presenter as a network listener and unbindView removes it. Each callback that touches the
 * view first checks isViewBound, because responses can arrive after unbinding.
 */
package com.soltenor.android.share.link.manage.list;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.analytics.OnAirStatusResponse;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.network.analytics.ViewStatisticResponse;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.share.link.manage.LinkShareIntent;
import com.soltenor.android.share.link.manage.RevealAnimationSetting;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.utility.features.Features;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.List;

public class ShareLinkPresenter extends BasePresenterImpl<ShareLinkContract.View> implements ShareLinkContract.Presenter, NetworkListener {
    private final ShareLinkContract.Model shareLinkModel;
    private final SoltenorAnalyticsService analyticsService;
    private final UserData userData;
    private final NetworkInformation networkInformation;
    private final ShareLinkUserLogger logger;
    /**
     * Set to true only when a refresh returns an empty list; it lets a user without an unlimited
     * license open the create form.
     */
    private boolean hasNoLinkCreated;

    public ShareLinkPresenter(ShareLinkContract.Model shareLinkModel, SoltenorAnalyticsService analyticsService,
        UserData userData, NetworkInformation networkInformation, ShareLinkUserLogger logger) {
        this.shareLinkModel = shareLinkModel;
        this.analyticsService = analyticsService;
        this.userData = userData;
        this.networkInformation = networkInformation;
        this.logger = logger;
    }

    /**
     * Asks the analytics service whether this link is on air; any non-empty response marks the
     * row, and an empty one leaves it unchanged. Failures only go to the crash reporter.
     */
    private void requestOnAirStatistics(final RevocableShareLinkInfo info) {
        analyticsService.getOnAirStatus(Long.valueOf(userData.getUserId()), info.getLinkId())
            .enqueue(new NetworkCallback<List<OnAirStatusResponse>>() {
                @Override
                public void onSuccess(@NonNull List<OnAirStatusResponse> onAirStatusResponse) {
                    if (!isViewBound()) {
                        return;
                    }
                    if (!onAirStatusResponse.isEmpty()) {
                        getView().showOnAirFor(info);
                    }
                }

                @Override
                public void onFailure(@NonNull Throwable onAirStatusResponse) {
                    CrashReporterFacade.logException(onAirStatusResponse);
                }
            });
    }

    /**
     * Fetches view counts for one link and hands viewers and sessions to the view. Only element 0
     * of the response is read, and an empty response still updates the row, with 0 viewers and 0
     * sessions.
     */
    private void requestViewsStatistics(final RevocableShareLinkInfo info) {
        analyticsService.getViewStatistics(info.getLinkId())
            .enqueue(new NetworkCallback<List<ViewStatisticResponse>>() {
                @Override
                public void onSuccess(@NonNull List<ViewStatisticResponse> viewStatisticResponses) {
                    if (!isViewBound()) {
                        return;
                    }
                    int viewers = 0;
                    int sessions = 0;
                    if (!viewStatisticResponses.isEmpty()) {
                        sessions = viewStatisticResponses.get(0).getStats().getSessionsNumber();
                        viewers = viewStatisticResponses.get(0).getStats().getViewersNumber();
                    }
                    getView().showViewStatisticsFor(info, viewers, sessions);
                }

                @Override
                public void onFailure(@NonNull Throwable viewStatisticResponses) {
                    CrashReporterFacade.logException(viewStatisticResponses);
                }
            });
    }

    @VisibleForTesting
    boolean canCreateNewLink() {
        // Example: a user without an unlimited license may create a link only after a refresh has
        // returned an empty list; a user with one may always create a link.
        return LicenseSwitch.INSTANCE.hasUnlimitedShareLicense(userData.getLicense()) || hasNoLinkCreated;
    }

    @Override
    public void createNewShareLink(RevealAnimationSetting animationSetting) {
        if (isViewBound()) {
            if (canCreateNewLink()) {
                getView().showNewLinkForm(animationSetting);
                logger.logCreateNewLinkScreen();
            } else {
                getView().showUpgradeRequiredView();
                UserLogging.INSTANCE.logToPaywallTable(AppObject.UPGRADE_POPUP,
                    Trigger.MACHINE, Action.DISPLAY, Features.Pitch.UNLIMITED_VIEW_LINK);
            }
        }
    }

    @Override
    public void onDeactivate(RevocableShareLinkInfo info) {
        logger.logDeleteFromList(info);
    }

    @Override
    public void onLinkClicked(RevocableShareLinkInfo info) {
        if (isViewBound()) {
            getView().showEditLinkForm(info);
            logger.logEditExistingLinkScreen(info);
        }
    }

    @Override
    public void onNetworkConnected() {
        if (isViewBound()) {
            getView().showAddButton();
            getView().removeNoConnectionErrorMessage();
            getView().setSwipeToActionEnabled(true);
        }
    }

    @Override
    public void onNetworkDisconnect() {
        if (isViewBound()) {
            getView().hideAddButton();
            getView().showNoConnectionErrorMessage();
            getView().setSwipeToActionEnabled(false);
        }
    }

    @Override
    public void refreshList() {
        // The progress bar is shown only while the model holds no links, so refreshing an already
        // filled list updates it without a spinner. This call has no isViewBound check, so a view
        // must be bound whenever the model is empty.
        if (shareLinkModel.isEmpty()) {
            getView().showProgressBar();
        }

        shareLinkModel.getAll(new NetworkCallback<List<RevocableShareLinkInfo>>() {

            @Override
            public void onSuccess(@NonNull List<RevocableShareLinkInfo> linkInfo) {
                if (isViewBound()) {
                    getView().hideProgressBar();
                    if (!linkInfo.isEmpty()) {
                        getView().showList(linkInfo);
                        for (RevocableShareLinkInfo item : linkInfo) {
                            requestOnAirStatistics(item);
                            requestViewsStatistics(item);
                        }
                    } else {
                        getView().showEmptyScreen();
                        // Recording the empty state here is what lets canCreateNewLink permit a
                        // first link.
                        hasNoLinkCreated = true;
                    }
                }
                logger.logGetLinkListStatus(linkInfo.size(), UserLogging.Status.SUCCESSFUL);
            }

            @Override
            public void onFailure(@NonNull Throwable throwable) {
                if (isViewBound()) {
                    getView().hideProgressBar();
                    getView().showListDownloadFailed();
                }
                CrashReporterFacade.logException(throwable);
                // Failures are logged with a link count of 0.
                logger.logGetLinkListStatus(0, UserLogging.Status.FAIL);
            }
        });
    }

    @Override
    public void share(String packageName, RevocableShareLinkInfo info) {
        // Logging happens before the intent is built and regardless of binding; the shared URL is
        // derived from the link id alone.
        logger.logShareFromList(info);
        LinkShareIntent linkShareIntent = new LinkShareIntent(packageName,
            ShareLinks.getRevocableShareLink(info.getLinkId()));
        if (isViewBound()) {
            getView().shareLink(linkShareIntent);
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Pairs with the addListener call in bindView.
        networkInformation.removeListener(this);
    }

    @Override
    public void bindView(@NonNull ShareLinkContract.View view) {
        super.bindView(view);
        networkInformation.addListener(this);
        // Swipe state is synced to current availability at once instead of waiting for a network
        // callback; the add button and error message are not touched here.
        getView().setSwipeToActionEnabled(networkInformation.isAvailable());
    }
}
