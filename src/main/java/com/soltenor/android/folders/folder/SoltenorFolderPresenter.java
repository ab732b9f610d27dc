/*
 * Loads the prezis for either a folder or an ownership filter and reports the result to a bound
 * view. The last folder or filter is kept, so refresh can repeat it on resume, on retry and on
 * every network change. Resuming registers this presenter as a network listener and onStop removes
 * it, so reloads triggered by the network happen only between the two. Every callback checks that
 * a view is still bound before touching it. On failure, it shows the error state if the network is
 * up and the offline state if it is not.
 */
package com.soltenor.android.folders.folder;

import androidx.annotation.NonNull;

import com.soltenor.android.data.RepositoryResource;
import com.soltenor.android.details.SoltenorScreenParams;
import com.soltenor.android.folders.data.FilterItem;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress;
import com.soltenor.android.viewer.session.UserData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SoltenorFolderPresenter extends BasePresenterImpl<SoltenorFolderContract.View> implements SoltenorFolderContract.Presenter, NetworkListener {

    private final SoltenorFolderModel soltenorFolderModel;
    private final UserData userData;
    private final NetworkInformation networkInformation;

    /**
     * Once set, folder is never cleared, and in refresh it takes priority over filter.
     */
    private SoltenorFolder folder;
    private Integer filter;

    public SoltenorFolderPresenter(
            SoltenorFolderModel soltenorFolderModel,
            UserData userData,
            NetworkInformation networkInformation) {
        this.soltenorFolderModel = soltenorFolderModel;
        this.userData = userData;
        this.networkInformation = networkInformation;
    }

    @NonNull
    private Function1<RepositoryResource<List<SoltenorCardDataWithProgress>>, Unit> getLoadSoltenorCallback(@FilterItem.FilterType final int selectedFilter) {
        return new Function1<RepositoryResource<List<SoltenorCardDataWithProgress>>, Unit>() {
            @Override
            public Unit invoke(final RepositoryResource<List<SoltenorCardDataWithProgress>> listRepositoryResource) {
                if (isViewBound()) {
                    if (listRepositoryResource.isSuccessful()) {
                        // Example: with user id "42" and an owner id of 42, String.valueOf gives
                        // "42", so the ownership test is true. Filter 0 then keeps the card
                        // because true equals true, and filter 1 drops it because true does not
                        // equal false.
                        final List<SoltenorCardDataWithProgress> soltenorCards = new ArrayList<>();
                        List<SoltenorCardDataWithProgress> data = listRepositoryResource.getData();
                        // Successful but null data yields an empty list, which the view shows as
                        // the empty state.
                        if (data != null) {
                            for (SoltenorCardDataWithProgress soltenorCard : data) {
                                // Filter 0 keeps the user's own prezis, any other filter keeps the rest
                                final boolean hasSameAsFilter = userData.getUserId().equals(String.valueOf(soltenorCard.getSoltenorDescription().getOwner().getId())) == (selectedFilter == 0);
                                if (hasSameAsFilter) {
                                    soltenorCards.add(soltenorCard);
                                }
                            }
                        }

                        getView().showSoltenorInfoList(soltenorCards);
                    } else if (networkInformation.isAvailable()) {
                        getView().showErrorMessage();
                    } else {
                        getView().showOfflineMessage();
                    }
                }
                return null;
            }
        };
    }

    private void refresh() {
        if (folder != null) {
            onFolderRequested(folder);
        } else {
            // Reached with filter still null when neither was ever set, and unboxing null into the
            // int parameter throws NullPointerException.
            onFilterRequested(filter);
        }
    }

    private void resume() {
        // Registered on every resume, and the matching removal is onStop.
        networkInformation.addListener(this);
        refresh();
    }

    private void startPresentation(SoltenorDescription soltenorToOpen, SoltenorScreenParams openParams) {
        // A null soltenor is ignored and nothing is logged.
        if (soltenorToOpen != null && isViewBound()) {
            UserLogging.INSTANCE.logToSoltenorListTable(AppObject.SOLTENOR_CARD, Trigger.TOUCH, Action.OPEN_FOR_PRESENT, UserLogging.Status.NONE);
            getView().launchSoltenor(soltenorToOpen, openParams);
        }
    }

    @Override
    public void onFilterRequested(@FilterItem.FilterType int selectedFilter) {
        // Recorded so that later refreshes and network changes repeat this filter.
        this.filter = selectedFilter;
        // The online or offline source is chosen when the request is made. A later network change
        // triggers refresh, which chooses again.
        if (networkInformation.isAvailable()) {
            soltenorFolderModel.loadPrezis(getLoadSoltenorCallback(selectedFilter));
        } else {
            soltenorFolderModel.loadOfflinePrezis(getLoadSoltenorCallback(selectedFilter));
        }
    }

    @Override
    public void onFolderRequested(final SoltenorFolder folder) {
        // Unlike the filter path, this neither records the folder nor switches between online and
        // offline sources. A null list means failure and an empty list shows the empty state.
        soltenorFolderModel.loadPrezisInFolder(folder, new Function1<List<SoltenorCardDataWithProgress>, Unit>() {
            @Override
            public Unit invoke(final List<SoltenorCardDataWithProgress> prezis) {
                if (isViewBound()) {
                    if (prezis != null) {
                        getView().showSoltenorInfoList(prezis);
                    } else {
                        if (networkInformation.isAvailable()) {
                            getView().showErrorMessage();
                        } else {
                            getView().showOfflineMessage();
                        }
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onNetworkConnected() {
        refresh();
    }

    @Override
    public void onNetworkDisconnect() {
        // Reloading on disconnect lets a filter request switch to the offline source and lets a
        // folder request show the offline state.
        refresh();
    }

    @Override
    public void onResume(Integer filter) {
        // The loading state is shown only on the first resume. For example, the first call sees
        // filter null and shows loading, while a resume after a pause finds filter already set and
        // refreshes over the current content.
        if (isViewBound() && this.filter == null) {
            getView().showLoading();
        }
        this.filter = filter;
        resume();
    }

    @Override
    public void onStop() {
        networkInformation.removeListener(this);
    }

    @Override
    public void onThumbnailClicked(SoltenorDescription soltenorToOpen, SoltenorScreenParams openParams) {
        startPresentation(soltenorToOpen, openParams);
    }

    @Override
    public void onResume(SoltenorFolder folder) {
        // Like the filter overload, this shows loading only while no folder has been stored yet.
        if (isViewBound() && this.folder == null) {
            getView().showLoading();
        }
        this.folder = folder;
        resume();
    }
}
