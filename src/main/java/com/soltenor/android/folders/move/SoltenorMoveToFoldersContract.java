/*
 * Declares the Presenter and View pair for a screen where one item, identified by soltenorOid, is
 * added to or removed from folders. The View exposes display toggles, messages and navigation that
 * the presenter drives. The presenter receives lifecycle calls and user actions: onCreate sets or
 * restores the item and session, onStart and onStop bracket listener registration, and onSaveState
 * writes what onCreate later restores.
 */
package com.soltenor.android.folders.move;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.soltenor.android.folders.data.MoveToFolderItem;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.folders.SoltenorFolder;

import java.util.List;

/**
 * Holds only the two nested interfaces.
 */
public class SoltenorMoveToFoldersContract {

    public interface Presenter extends BasePresenter<View> {
        void onBackPressed();
        void onClosePressed();
        /**
         * soltenorOid is used only when savedInstanceState is null; otherwise the oid and session
         * come from the saved state.
         */
        void onCreate(final @Nullable String soltenorOid, final @Nullable Bundle savedInstanceState);
        void onCreateClicked();
        void onFolderAdded(SoltenorFolder folder);
        void onFolderRemoved(SoltenorFolder folder);
        void onRetryClicked();
        void onSaveClicked();
        void onSaveState(final Bundle state);
        void onStart();
        void onStop();
    }

    /**
     * Every method here is a one-way command from the presenter; none returns a value.
     */
    public interface View extends BaseView<Presenter> {
        void dismiss();
        void setCreateVisible(final boolean visible);
        void setLoadingVisible(final boolean visible);
        void setSaveInProgress(final boolean inProgress);
        void setSaveVisibility(final boolean visible);
        void showDiscardChangesToast();
        void showEmptyMessage();
        void showErrorMessage();
        void showNoInternetMessage();
        void showSaveFailedMessage();
        void startCreateFlow();
        void updateFolders(final List<MoveToFolderItem> folders);
    }

}
