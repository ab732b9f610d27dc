/*
 * Drives the explore list. On first load it shows whatever is cached and then requests the list
 * through an inner callback class that runs the spinner, shows results or an error, and logs each
 * download stage. While registered for connectivity it refetches when the connection returns and
 * falls back to the offline store when it drops. Card taps open the canvas, first fetching a fresh
 * storage read token when the stored one has expired and the network is up. An atomic flag lets
 * only one open run at a time.
 */
package com.soltenor.android.viewer.list.explore;

import androidx.annotation.NonNull;

import com.soltenor.android.base.network.NetworkListener;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.StorageReadToken;
import com.soltenor.android.network.prezilist.description.StorageTokenHelper;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorOfflineStore;
import com.soltenor.android.viewer.canvas.launcher.ImageParameters;
import com.soltenor.android.viewer.list.SoltenorListModel;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExploreListPresenter extends BasePresenterImpl<ExploreListContract.View> implements NetworkListener,
        ExploreListContract.Presenter {
    private final NetworkInformation network;
    private SoltenorListModel listModel;
    private final SoltenorOfflineStore offlineStore;
    private PresentationService presentationService;
    // use for deduping events fired in close succession
    private AtomicBoolean soltenorOpeningJustStarted = new AtomicBoolean();

    public ExploreListPresenter(NetworkInformation network, SoltenorListModel listModel, SoltenorOfflineStore offlineStore,
                                PresentationService presentationService) {
        this.network = network;
        this.listModel = listModel;
        this.offlineStore = offlineStore;
        this.presentationService = presentationService;
    }

    @Override
    public void onResume() {
        // Listening starts here and onPause removes the listener, so connectivity callbacks are
        // expected only while resumed.
        network.addListener(this);
        // Clearing the flag here lets a card be opened again after returning from a launched
        // canvas, since a successful launch never clears it.
        soltenorOpeningJustStarted.set(false);
        UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST, Trigger.MACHINE, Action.PAGE_DISPLAY, "");
    }

    @Override
    public void onPause() {
        network.removeListener(this);
    }

    @Override
    public void initSoltenorList() {
        // Online, the model's cache is shown at once when present and a download follows to
        // replace it. Offline, only the offline store's explore list is shown and no request is
        // made.
        if (network.isAvailable()) {
            List<SoltenorDescription> listFromCache = listModel.getAllFromCache();
            if (listFromCache != null && isViewBound()) {
                getView().showSoltenorList(listFromCache);
            }
            // Constructing the listener already starts the spinner and logs the start, before
            // getAll is called.
            listModel.getAll(new ExploreListRequestListener());
        } else {
            if (isViewBound()) {
                getView().showSoltenorList(offlineStore.getCachedExploreSoltenorList());
            }
        }
    }

    @Override
    public void onItemOptionsClicked(SoltenorDescription soltenorDescription) {
        // Unlike the list callbacks, this calls getView without checking isViewBound.
        getView().showOptionsDialog(soltenorDescription);
        CollaborationLogger.builder(CollaborationLogger.AppObject.SOLTENOR_CARD_OPTIONS_BUTTON, Trigger.TAP, CollaborationLogger.Action.OPEN, soltenorDescription)
                .log();
    }

    @Override
    public void onThumbnailClicked(SoltenorDescription soltenorDescription, ImageParameters imageParameters) {
        startPresentation(soltenorDescription, imageParameters);
    }

    private void startPresentation (SoltenorDescription soltenorDescription, ImageParameters imageParameters) {
        // Only the first tap wins until the flag is reset, by onResume, by an ignored card or by a
        // failed token fetch.
        // This drops repeated taps fired in quick succession.
        if (soltenorOpeningJustStarted.compareAndSet(false, true)) {
            // Cards with no description or no oid are ignored, and the flag is cleared again.
            if (null != soltenorDescription && soltenorDescription.getOid() != null) {
                // A token is fetched only when the network is up and the stored token has expired;
                // offline, the card opens with its current token.
                if (network.isAvailable() && StorageTokenHelper.isExpired(soltenorDescription.getStorageReadToken())) {
                    startSoltenorAnimationWithNewToken(soltenorDescription, imageParameters);
                } else {
                    startSoltenorAnimation(soltenorDescription, imageParameters);
                }
            } else {
                soltenorOpeningJustStarted.set(false);
            }
        }
    }

    private void startSoltenorAnimationWithNewToken(final SoltenorDescription soltenorDescription, final ImageParameters imageParameters) {
        // The token arrives asynchronously, so the flag stays set while the request is in flight
        // and further taps are dropped.
        presentationService.getToken(soltenorDescription.getOid()).enqueue(new NetworkCallback<StorageReadToken>() {
            @Override
            public void onSuccess(@NonNull StorageReadToken storageReadToken) {
                // A new description is built carrying the fresh token, and that one is launched.
                SoltenorDescription newSoltenorDescription = soltenorDescription.toBuilder()
                        .setStorageReadToken(storageReadToken)
                        .build();
                startSoltenorAnimation(newSoltenorDescription, imageParameters);
            }
            @Override
            public void onFailure(@NonNull Throwable throwable) {
                CrashReporterFacade.logException(throwable);
                if (isViewBound()) {
                    getView().showSoltenorOpenError();
                }
                // Clearing the flag after a failed fetch lets the user tap the card again.
                soltenorOpeningJustStarted.set(false);
            }
        });
    }

    protected void startSoltenorAnimation(SoltenorDescription soltenorDescription, ImageParameters imageParameters) {
        // With no bound view nothing is logged or launched, and the flag stays set until the next
        // onResume.
        if (isViewBound()) {
            // The oid is set before logging so the open event is recorded against this soltenor.
            UserLogging.setSoltenorOid(soltenorDescription.getOid());
            UserLogging.logToExploreTable(AppObject.SOLTENOR_CARD, Trigger.TOUCH, Action.OPEN, "");
            getView().launchCanvas(soltenorDescription, imageParameters);
        }
    }

    @Override
    public void onNetworkConnected() {
        // A new listener restarts the spinner and the download, so the list refreshes as soon as
        // connectivity returns.
        listModel.getAll(new ExploreListRequestListener());
        getView().showConnectionRestored();
    }

    @Override
    public void onNetworkDisconnect() {
        // The offline copy replaces the grid contents first, then the indefinite no-connection
        // notice is shown.
        getView().showSoltenorList(offlineStore.getCachedExploreSoltenorList());
        getView().showNoConnection();
    }

    /**
     * Being an inner class, each instance checks the presenter's current view binding at the
     * moment it reports back.
     */
    private class ExploreListRequestListener extends NetworkCallback<List<SoltenorDescription>> {
        ExploreListRequestListener() {
            if (isViewBound()) {
                getView().showRefreshInProgress(true);
                logRequestStatus("initiate");
            }
        }

        /**
         * Every download log row uses the same object, trigger and action, differing only by
         * status.
         */
        private void logRequestStatus(@UserLogging.Status String status) {
            UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST, Trigger.MACHINE,
                    Action.DOWNLOAD, status);
        }

        @Override
        public void onSuccess(@NonNull List<SoltenorDescription> soltenorDescriptions) {
            // A result that arrives after the view is unbound is dropped without logging.
            if (isViewBound()) {
                getView().showRefreshInProgress(false);
                getView().showSoltenorList(soltenorDescriptions);
                logRequestStatus("successful");
            }
        }

        @Override
        public void onFailure(@NonNull Throwable throwable) {
            if (isViewBound()) {
                getView().showRefreshInProgress(false);
                // The list already shown is left untouched; only the spinner stops and an error
                // snackbar appears.
                getView().showSoltenorListError();
                logRequestStatus("fail");
            }
        }
    }
}
