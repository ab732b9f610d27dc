/*
 * Declares both sides of the folder list screen: the View shows loading, error, empty and folder
 * states and starts other screens, and the Presenter takes lifecycle steps and user actions. The
 * activity calls Presenter methods from its lifecycle and click handlers, and the presenter
 * answers through View methods.
 */
package com.soltenor.android.folders.list;

import com.soltenor.android.folders.data.FilterItem;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.folders.SoltenorFolder;

import java.util.List;

public class SoltenorFolderListContract {
    public interface View extends BaseView<SoltenorFolderListContract.Presenter> {
        void setLoadingVisible(boolean loadingVisible);
        void showErrorMessage();
        void showNoInternetMessage();
        void showEmptyMessage();
        void updateFolders(List<SoltenorFolder> folders);
        /**
         * The activity passes the start and count straight to its list adapter.
         */
        void updateFilters(int notifyStart, int notifyCount);
        void startCreateFlow();
        void setCreateButtonVisible(boolean visible);
        void startRenameFlow(SoltenorFolder folder);
        void showDeleteConfirmationDialog(SoltenorFolder folder);
        void showDeleteFailedDialog();
        void setDeleteInProgress(boolean deleteInProgress);
        void showFolder(SoltenorFolder folder);
        /**
         * canModify is passed on to the sheet together with the folder.
         */
        void showBottomSheetForFolder(SoltenorFolder folder, boolean canModify);
        void showFilter(@FilterItem.FilterType int filterType);
        void dismissBottomSheet();
    }

    public interface Presenter extends BasePresenter<SoltenorFolderListContract.View> {
        /**
         * The activity calls this once from onCreate, right after binding and before onStart.
         */
        void onListOpen();
        void onStart();
        void onStop();
        void onRetryClicked();
        void onCreateClicked();
        void onFolderOptionClicked(SoltenorFolder folder);
        void onFilterClicked(@FilterItem.FilterType int filterType);
        void onFolderClicked(SoltenorFolder folder);
        void onRenameClicked(SoltenorFolder folder);
        void onDeleteClicked(SoltenorFolder folder);
        void onDeleteConfirmationClicked(SoltenorFolder folder);
    }
}
