/*
 * Drives the folder list screen. onStart registers three things: an observer on the description
 * list, this presenter as a data listener on the folders model, and this presenter as a network
 * listener. It then calls update, which clears the list, shows loading, starts a description load
 * and requests folders. Folders come back through onDataChanged, which hides loading and shows
 * them or an empty message. Descriptions come back through the observer and are split into
 * created-by-me and shared-with-me counts for the filters. onStop must undo all three
 * registrations, and nearly every view call is skipped while no view is bound.
 */
package com.soltenor.android.folders.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Observer;

import com.soltenor.android.data.RepositoryResource;
import com.soltenor.android.folders.FoldersLogger;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.list.DescriptionListRepository;
import com.soltenor.android.viewer.session.UserData;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SoltenorFolderListPresenter
        extends BasePresenterImpl<SoltenorFolderListContract.View>
        implements SoltenorFolderListContract.Presenter, NetworkListener, SoltenorFoldersModel.DataListener {

    private SoltenorFoldersModel soltenorFoldersModel;
    private DescriptionListRepository descriptionListRepository;
    /**
     * Kept so the exact instance registered with observeForever can be removed again. That
     * registration is not tied to a lifecycle, so it stays attached until removeObservers runs.
     */
    private Observer<RepositoryResource<List<SoltenorDescription>>> listObserver;
    private UserData userData;
    private NetworkInformation networkInformation;
    private FoldersLogger logger;

    public SoltenorFolderListPresenter(@NonNull SoltenorFoldersModel soltenorFoldersModel,
                                    @NonNull DescriptionListRepository descriptionListRepository,
                                    @NonNull UserData userData,
                                    @NonNull NetworkInformation networkInformation,
                                    @NonNull FoldersLogger logger) {
        this.soltenorFoldersModel = soltenorFoldersModel;
        this.descriptionListRepository = descriptionListRepository;
        this.userData = userData;
        this.networkInformation = networkInformation;
        this.logger = logger;
    }

    /**
     * Counts descriptions whose owner id, turned into a string, equals the current user id. For
     * example, user id "42" with owners 42, 7, 42 gives 2. An empty collection gives 0.
     */
    private int getNumberOfCreatedByMe(Collection<SoltenorDescription> soltenorDescriptions) {
        int numberOfCreatedByMe = 0;

        for (SoltenorDescription soltenorDescription : soltenorDescriptions) {
            if (userData.getUserId().equals(String.valueOf(soltenorDescription.getOwner().getId()))) {
                numberOfCreatedByMe++;
            }
        }

        return numberOfCreatedByMe;
    }

    private void removeObservers() {
        if (listObserver != null) {
            descriptionListRepository.getDescriptionList().removeObserver(listObserver);
        }
    }

    /**
     * Removes any earlier observer first, so repeated onStart calls do not leave two observers
     * both pushing filter counts to the view.
     */
    private void setupObservers() {
        removeObservers();

        listObserver = new Observer<RepositoryResource<List<SoltenorDescription>>>() {
            @Override
            public void onChanged(@Nullable RepositoryResource<List<SoltenorDescription>> resource) {
                // A resource with no data leaves the filter counts as they were.
                if (resource.getData() != null) {
                    updateFilters(resource.getData());
                }
            }
        };

        descriptionListRepository.getDescriptionList().observeForever(listObserver);
    }

    /**
     * Resets the screen to an empty list with loading shown, then triggers both loads. The folder
     * list itself arrives later through onDataChanged, while the status callback only handles
     * failure. The create button is shown only while the network is available, and the whole
     * method does nothing without a bound view.
     */
    private void update() {
        if (isViewBound()) {
            getView().setCreateButtonVisible(networkInformation.isAvailable());

            getView().updateFolders(Collections.<SoltenorFolder>emptyList());
            getView().setLoadingVisible(true);

            // Online, the list is reloaded with loadList(false); offline, the offline list is
            // loaded instead.
            if (networkInformation.isAvailable()) {
                descriptionListRepository.loadList(false);
            } else {
                descriptionListRepository.loadOfflineList();
            }

            soltenorFoldersModel.getFolders(createFolderStatusCallback());
        }
    }

    /**
     * Loading is hidden before the folders are shown, so a result always ends the loading state
     * started in update.
     */
    private void updateFolders(List<SoltenorFolder> soltenorFolders) {
        if (isViewBound()) {
            getView().setLoadingVisible(false);
            getView().updateFolders(soltenorFolders);
        }
    }

    /**
     * Success needs no action here because the folders are delivered to onDataChanged. Failure
     * ends the loading state and shows an error instead.
     */
    @NonNull
    private SoltenorFoldersModel.StatusListener createFolderStatusCallback() {
        return new SoltenorFoldersModel.StatusListener() {
            @Override
            public void onSuccess() {
                // do nothing
            }

            @Override
            public void onFailure() {
                if (isViewBound()) {
                    getView().setLoadingVisible(false);
                    getView().showErrorMessage();
                }
            }
        };
    }

    @Override
    public void onCreateClicked() {
        if (isViewBound()) {
            getView().startCreateFlow();
        }
    }

    /**
     * An empty list still goes through updateFolders, so loading is hidden and the list is cleared
     * before the empty message appears.
     */
    @Override
    public void onDataChanged(List<SoltenorFolder> soltenorFolders) {
        updateFolders(soltenorFolders);
        if (isViewBound() && soltenorFolders.isEmpty()) {
            getView().showEmptyMessage();
        }
    }

    /**
     * Shared folders cannot be deleted from here, so the request is ignored for them. The bottom
     * sheet is dismissed before the confirmation dialog opens.
     */
    @Override
    public void onDeleteClicked(final SoltenorFolder SoltenorFolder) {
        if (isViewBound() && !SoltenorFolder.isShared()) {
            getView().dismissBottomSheet();
            getView().showDeleteConfirmationDialog(SoltenorFolder);
            logger.logDeleteFolderOptionSelected(SoltenorFolder);
        }
    }

    /**
     * The in-progress flag is cleared only on success; on failure the failed dialog is shown
     * instead. The outcome is logged even if the view was unbound meanwhile.
     */
    @Override
    public void onDeleteConfirmationClicked(final SoltenorFolder folder) {
        if (isViewBound()) {
            getView().setDeleteInProgress(true);
            soltenorFoldersModel.deleteFolder(folder, new SoltenorFoldersModel.StatusListener() {
                @Override
                public void onSuccess() {
                    logger.logFolderDelete(UserLogging.Status.SUCCESSFUL, folder);
                    if (isViewBound()) {
                        getView().setDeleteInProgress(false);
                    }
                }

                @Override
                public void onFailure() {
                    logger.logFolderDelete(UserLogging.Status.FAIL, folder);
                    if (isViewBound()) {
                        getView().showDeleteFailedDialog();
                    }
                }
            });
        }
    }

    /**
     * The filter open is logged before the view check, so it is recorded even when no view is
     * bound.
     */
    @Override
    public void onFilterClicked(int position) {
        logger.logFolderFilterOpen(position);
        if (isViewBound()) {
            getView().showFilter(position);
        }
    }

    @Override
    public void onFolderClicked(SoltenorFolder SoltenorFolder) {
        if (isViewBound()) {
            logger.logFoldersListFolderOpen(SoltenorFolder);
            getView().showFolder(SoltenorFolder);
        }
    }

    /**
     * The second argument is true only for non-shared folders, matching the guards in
     * onDeleteClicked and onRenameClicked.
     */
    @Override
    public void onFolderOptionClicked(SoltenorFolder SoltenorFolder) {
        if (isViewBound()) {
            logger.logFolderOptionSelected();
            getView().showBottomSheetForFolder(SoltenorFolder, !SoltenorFolder.isShared());
        }
    }

    @Override
    public void onListOpen() {
        logger.logFoldersListOpen(UserLogging.Status.SUCCESSFUL);
    }

    /**
     * Both connectivity changes rerun update, so the create button and the online or offline data
     * source follow the network state.
     */
    @Override
    public void onNetworkConnected() {
        update();
    }

    @Override
    public void onNetworkDisconnect() {
        update();
    }

    @Override
    public void onRenameClicked(SoltenorFolder SoltenorFolder) {
        if (isViewBound() && !SoltenorFolder.isShared()) {
            getView().dismissBottomSheet();
            getView().startRenameFlow(SoltenorFolder);
        }
    }

    @Override
    public void onRetryClicked() {
        update();
    }

    /**
     * Observers and listeners are registered before update so the results of the loads it starts
     * are received. While online, filters are first set to -1, -1 until the observer supplies real
     * counts.
     */
    @Override
    public void onStart() {
        setupObservers();

        soltenorFoldersModel.addDataListener(this);
        networkInformation.addListener(this);

        if (isViewBound() && networkInformation.isAvailable()) {
            getView().updateFilters(-1, -1);
        }

        update();
    }

    /**
     * Undoes each registration made in onStart so the repository, model and network source stop
     * calling this presenter.
     */
    @Override
    public void onStop() {
        removeObservers();

        soltenorFoldersModel.removeDataListener(this);
        networkInformation.removeListener(this);
    }

    /**
     * The shared count is the total minus the owned count. For example, 5 descriptions with 2
     * owned by the user gives filters (2, 3).
     */
    @VisibleForTesting
    void updateFilters(Collection<SoltenorDescription> soltenorDescriptions) {
        if (isViewBound()) {
            int numberOfCreatedByMe = getNumberOfCreatedByMe(soltenorDescriptions);
            int numberOfSharedWithMe = soltenorDescriptions.size() - numberOfCreatedByMe;

            getView().updateFilters(numberOfCreatedByMe, numberOfSharedWithMe);
        }
    }
}
