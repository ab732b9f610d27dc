/*
 * Drives the list screen by loading card lists from a repository chosen by the current product
 * type. It merges those lists with download state and pushes lists, load errors and download
 * failures to the bound view. Data arrives through two forever-observed LiveData streams set up in
 * setupObservers. refreshList only starts loads, and the observers react to what comes back.
 * onResume re-creates the observers, registers for network events and starts a 60-second auto
 * refresh, and onPause undoes all three. Network changes switch between remote and offline loads
 * and toggle pull to refresh and the product switch bar.
 */
package com.soltenor.android.viewer.list.your;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.soltenor.android.data.LiveDataExtensionsKt;
import com.soltenor.android.data.LiveDataMerger;
import com.soltenor.android.data.RepositoryResource;
import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.list.SoltenorListLogger;
import com.soltenor.android.viewer.session.ProductType;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarEventListenerAdapter;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class YourSoltenorListPresenter
        extends BasePresenterImpl<YourSoltenorListContract.View>
        implements YourSoltenorListContract.Presenter, NetworkListener {
    /**
     * Milliseconds between auto refreshes: 60000 ms is 60 s.
     */
    private static final long AUTO_REFRESH_PERIOD = 60000L;
    protected NetworkInformation network;
    final AppShortcutsProvider appShortcutsProvider;
    private final SoltenorListLogger logger;
    private final UserData userData;
    /**
     * Rebuilt on each setupObservers call, so it always follows the current repository.
     * listObserver is registered on it.
     */
    private LiveDataMerger cardListWithProgress;
    private DescriptionListRepositoryFactory repositoryFactory;
    private DescriptionListRepository descriptionListRepository;
    private SoltenorDownloadPresenter downloadPresenter;
    private SoltenorStateStorage soltenorStateStorage;
    /**
     * Kept, together with listStateObserver, so removeObservers can detach exactly the instances
     * given to observeForever.
     */
    private Observer<RepositoryResource<List<SoltenorCardDataWithProgress>>> listObserver;
    private Observer<Pair<SoltenorDescription, SoltenorDownloadPresenter.Error>> listStateObserver;
    private ProductType productType;
    /**
     * Click gate. true means a thumbnail tap may launch, the first tap sets it to false, and only
     * onResume sets it back.
     */
    private AtomicBoolean previousClickProcessed = new AtomicBoolean(true);
    /**
     * Created in startAutoRefresh and null before the first start.
     */
    private Handler timer;
    private Runnable updateListRunnable;

    public YourSoltenorListPresenter(NetworkInformation network,
                                  DescriptionListRepositoryFactory repositoryFactory,
                                  SoltenorDownloadPresenter downloadPresenter,
                                  SoltenorStateStorage soltenorStateStorage,
                                  UserData userData,
                                  AppShortcutsProvider appShortcutsProvider,
                                  SoltenorListLogger logger) {
        this.network = network;
        this.repositoryFactory = repositoryFactory;
        this.downloadPresenter = downloadPresenter;
        this.soltenorStateStorage = soltenorStateStorage;
        this.userData = userData;
        this.appShortcutsProvider = appShortcutsProvider;
        this.logger = logger;
        // Sets up observers for the user's current product type right away, so lists are observed
        // from construction, before any view binds.
        updateProductType(userData.getCurrentProductType());
    }

    /**
     * Linear search by oid that returns null when no entry matches. oid must be non-null because
     * equals is called on it.
     */
    private SoltenorDescription find(String oid, List<SoltenorDescription> list) {
        for (SoltenorDescription soltenor : list) {
            if (oid.equals(soltenor.getOid())) {
                return soltenor;
            }
        }
        return null;
    }

    /**
     * remoteOnly matters only when the network is available; offline, the offline list loads and
     * the flag is ignored. Results come back through listObserver. For example, onManualRefresh
     * passes true, while auto refresh and onResume pass false.
     */
    private void refreshList(boolean remoteOnly) {
        if (isViewBound()) {
            getView().showRefreshInProgress(true);
        }

        logger.logSoltenorListLoadStatus(UserLogging.Status.INITIATE);
        if (network.isAvailable()) {
            descriptionListRepository.loadList(remoteOnly);
        } else {
            descriptionListRepository.loadOfflineList();
        }
    }

    private void removeObservers() {
        // On the first call, from setupObservers in the constructor, both observers are still
        // null, so nothing is removed.
        if (listObserver != null && cardListWithProgress != null) {
            cardListWithProgress.removeObserver(listObserver);
        }
        if (listStateObserver != null) {
            downloadPresenter.getDownloadErrorLiveData().removeObserver(listStateObserver);
        }
    }

    private void setupObservers() {
        // Removing first keeps at most one pair of these observers registered, even though this
        // runs from the constructor, onResume and every product change.
        removeObservers();
        descriptionListRepository = repositoryFactory.getDescriptionListRepository(productType.getSoltenorSchemaType());
        // The merger combines the repository's card list with download state through createList,
        // so each card carries its download progress.
        cardListWithProgress = new LiveDataMerger<>(LiveDataExtensionsKt.getDistinct(descriptionListRepository.getSoltenorCardDataList()),
                LiveDataExtensionsKt.getDistinct(downloadPresenter.getDownloadStateLiveData()),
                SoltenorCardDataWithProgress.Companion.getCreateList());

        listObserver = new Observer<RepositoryResource<List<SoltenorCardDataWithProgress>>>() {
            @Override
            public void onChanged(@Nullable RepositoryResource<List<SoltenorCardDataWithProgress>> resource) {
                if (resource != null) {
                    if (!resource.isSuccessful()) {
                        if (isViewBound()) {
                            getView().showRefreshInProgress(false);
                        }
                        // Only NETWORK_ERROR is handled. Other error kinds only stop the refresh
                        // indicator and are not logged.
                        switch (resource.getErrorDetails()) {
                            case NETWORK_ERROR:
                                // With no cached data, the indefinite first-load error is shown.
                                // With data, the older list is drawn and a shorter retry error
                                // appears over it.
                                if (resource.getData() == null) {
                                    // nothing to display, show error snackbar
                                    getView().showFailedFirstLoadError();
                                } else {
                                    getView().showSoltenorList(resource.getData(), false);
                                    getView().showSoltenorListError();
                                }
                                logger.logSoltenorListLoadStatus(UserLogging.Status.FAIL);
                                break;
                        }
                    } else {
                        getView().dismissError();
                        final List<SoltenorCardDataWithProgress> prezis = resource.getData();
                        logger.logSoltenorListLoadStatus(UserLogging.Status.SUCCESSFUL);
                        final List<SoltenorDescription> prezisToUse = SoltenorCardDataWithProgress.Companion.getDescriptionList(prezis);
                        // Shortcuts are updated even when no view is bound.
                        appShortcutsProvider.updateDynamicShortcuts(prezisToUse);
                        if (isViewBound()) {
                            getView().showRefreshInProgress(false);
                            showList(prezis);
                            updatePrezisIfNeeded(prezisToUse);
                            // For CORE the switch bar is not enabled here.
                            if (productType != ProductType.CORE) {
                                getView().enableProductSwitchBar(true);
                            }
                        }
                    }
                }
            }
        };
        // observeForever has no lifecycle owner, so the observer stays until removeObservers runs.
        // onPause relies on that.
        cardListWithProgress.observeForever(listObserver);
        listStateObserver = new Observer<Pair<SoltenorDescription, SoltenorDownloadPresenter.Error>>() {
            @Override
            public void onChanged(@Nullable Pair<SoltenorDescription, SoltenorDownloadPresenter.Error> soltenor) {
                // Any download error event stops the spinner. Only the three listed kinds show
                // something.
                if (isViewBound()) {
                    getView().showRefreshInProgress(false);
                    if (soltenor != null) {
                        switch (soltenor.getSecond()) {
                            case NOT_ENOUGH_SPACE:
                                getView().showNotEnoughSpaceDialog();
                                break;
                            case APP_UPDATE_NEEDED:
                                getView().showAppUpdateNeededDialog();
                                break;
                            case DOWNLOAD_FAILED:
                                getView().showSoltenorDownloadFailed(soltenor.getFirst().getTitle());
                                break;
                        }
                    }
                }

            }
        };
        downloadPresenter.getDownloadErrorLiveData().observeForever(listStateObserver);
    }

    private void startAutoRefresh() {
        // The runnable reposts itself, so a refresh runs every 60 s until stopAutoRefresh removes
        // it. A loop already running is stopped first, so there is only ever one.
        if (timer != null) {
            stopAutoRefresh();
        }
        timer = new Handler();
        updateListRunnable = new Runnable() {
            @Override
            public void run() {
                refreshList(false);
                timer.postDelayed(updateListRunnable, AUTO_REFRESH_PERIOD);
            }
        };
        timer.postDelayed(updateListRunnable, AUTO_REFRESH_PERIOD);
    }

    /**
     * A null description or an unbound view means nothing is logged or launched.
     */
    private void startPresentation(SoltenorDescription soltenorData, SoltenorScreenParams screenParams) {
        if (soltenorData != null && isViewBound()) {
            logger.logSoltenorCardClicked(soltenorData);
            getView().launchSoltenor(soltenorData, screenParams);
        }
    }

    private void stopAutoRefresh() {
        // Only removes pending runs. The Handler stays until startAutoRefresh replaces it.
        timer.removeCallbacks(updateListRunnable);
    }

    /**
     * Check all downloaded Prezis for updates on the given list
     * and start downloading new versions if the list contains a newer version.
     */
    private void updatePrezisIfNeeded(final List<SoltenorDescription> list) {
        // A soltenor is downloaded again only if it is out of date offline and also present in this
        // list. Ids not in the list are skipped.
        soltenorStateStorage.getOutOfDateOfflineSoltenorList(new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> outOfDateIds) {
                for (String oid : outOfDateIds) {
                    SoltenorDescription soltenor = find(oid, list);
                    if (soltenor != null) {
                        downloadPresenter.startDownloadSoltenor(soltenor);
                    }
                }
                return null;
            }
        });
    }

    private void updateProductType(ProductType newProductType) {
        // productType must be set before setupObservers, because the repository is picked from it.
        productType = newProductType;
        setupObservers();
    }

    @Override
    public void onItemOptionsClicked(final SoltenorDescription soltenor) {
        // The view is updated in the callback. The offline flag is true only for State.OFFLINE,
        // and the progress argument is not used.
        soltenorStateStorage.getSoltenorStorageState(soltenor, new Function2<SoltenorStateStorage.State, Integer, Unit>() {
            @Override
            public Unit invoke(SoltenorStateStorage.State state, Integer downloadProgress) {
                getView().showOptionsDialog(soltenor, state == SoltenorStateStorage.State.OFFLINE);
                logger.logClassicSoltenorOptionsClicked(soltenor);
                return null;
            }
        });
    }

    @Override
    public void onManualRefresh() {
        refreshList(true);
    }

    @Override
    public void onNetworkConnected() {
        // startAutoRefresh stops any running loop first, so reconnecting does not start a second
        // one.
        startAutoRefresh();
        refreshList(true);
        getView().enablePullToRefresh(true);
        // The switch bar, turned off on disconnect, comes back once this snackbar is dismissed.
        getView().showConnectionRestored(new SoltenorSnackbarEventListenerAdapter() {
            @Override
            public void onDismissed() {
                if (isViewBound()) {
                    getView().enableProductSwitchBar(true);
                }
            }
        });
    }

    @Override
    public void onNetworkDisconnect() {
        stopAutoRefresh();
        // With the network down, refreshList falls back to loadOfflineList, so stored lists are
        // loaded.
        refreshList(false);
        getView().enablePullToRefresh(false);
        getView().showNoConnection();
        getView().enableProductSwitchBar(false);
    }

    @Override
    public void onPause() {
        stopAutoRefresh();
        getView().showRefreshInProgress(false);
        network.removeListener(this);
        // The observers are re-added in onResume, so no list or download event reaches the view
        // while paused.
        removeObservers();
    }

    @Override
    public void onProductTypeChanged(ProductType productType) {
        // Rebuilds the observers on the new product's repository before refreshing, so the reload
        // feeds the new observers.
        updateProductType(productType);
        refreshList(false);
        getView().setProductTypeTo(productType);
        if (isViewBound()) {
            getView().scrollListToTop();
        }
    }

    public void onResume() {
        SoltenorSnackbarManager.dismiss();
        // Reopens the click gate that the last launch closed.
        previousClickProcessed.set(true);
        // Needed because onPause removed the observers.
        setupObservers();
        network.addListener(this);
        refreshList(false);
        if (network.isAvailable()) {
            getView().enablePullToRefresh(true);
        } else {
            getView().enablePullToRefresh(false);
            getView().showNoConnection();
        }
        startAutoRefresh();
        // For example, if the screen paused on CORE and user data now holds another type,
        // onProductTypeChanged swaps the repository and runs a second refresh after the one above.
        if (productType != userData.getCurrentProductType()) {
            onProductTypeChanged(userData.getCurrentProductType());
        }
        logger.logSoltenorListLoaded(productType);
    }

    public void onThumbnailClicked(SoltenorDescription soltenor, SoltenorScreenParams screenParams) {
        // getAndSet returns the old value, so of two quick taps the first sees true and launches,
        // and the second sees false and is ignored. The gate stays closed even when
        // startPresentation launches nothing.
        if (previousClickProcessed.getAndSet(false)) {
            startPresentation(soltenor, screenParams);
        }
    }

    void showList(List<SoltenorCardDataWithProgress> prezis) {
        if (isViewBound()) {
            // An empty list is still passed on so the list view clears, with disableUpdateCTA
            // false. A non-empty list passes true when the user has multiple product types.
            if (prezis.isEmpty()) {
                getView().showEmptyState(true);
                getView().showSoltenorList(prezis, false);
            } else {
                getView().showEmptyState(false);
                getView().showSoltenorList(prezis, userData.hasMultiProductType());
            }
        }
    }
}
