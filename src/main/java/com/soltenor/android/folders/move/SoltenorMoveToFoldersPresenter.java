/*
 * Drives the move-to-folders screen by holding a MoveToFoldersSession for one soltenorOid and
 * turning the model's folder list into MoveToFolderItem rows marked loaded and checked. Network
 * changes and retry go through update, which resets the view and, when online, starts a session if
 * none exists or a restart is asked, then fetches folders. Checking and unchecking rows edit the
 * session; Save commits it and either dismisses the screen or starts a fresh session. onStart
 * registers the presenter with the model and network, onStop unregisters it and discards the
 * session, and the oid and session survive recreation through the two Bundle keys.
 */
package com.soltenor.android.folders.move;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltenor.android.folders.FoldersLogger;
import com.soltenor.android.folders.data.MoveToFolderItem;
import com.soltenor.android.folders.model.MoveToFolderCommand;
import com.soltenor.android.folders.model.MoveToFoldersSession;
import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoltenorMoveToFoldersPresenter extends BasePresenterImpl<SoltenorMoveToFoldersContract.View>
      implements SoltenorMoveToFoldersContract.Presenter, NetworkListener, SoltenorFoldersModel.DataListener {

    static final String STATE_SOLTENOR_OID = "SOLTENOR_OID";
    static final String STATE_SESSION = "SESSION";

    /**
     * Bound to the main looper so the delayed reset of userDiscardedChanges runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private final SoltenorFoldersModel soltenorFoldersModel;
    private final NetworkInformation networkInformation;
    private final FoldersLogger logger;

    /**
     * Clears userDiscardedChanges 3500 ms after the first back press, so a warning only arms a
     * second back press within that window.
     */
    private Runnable userDiscardChangesRunnable = createUserDiscardChangesRunnable();
    private boolean userDiscardedChanges;

    private String soltenorOid;
    /**
     * Null until createSession or restoreState assigns it; every user edit and save is ignored
     * while it is null.
     */
    private @Nullable MoveToFoldersSession session;

    public SoltenorMoveToFoldersPresenter(final SoltenorFoldersModel soltenorFoldersModel, final NetworkInformation networkInformation, final FoldersLogger logger) {
        this.soltenorFoldersModel = soltenorFoldersModel;
        this.networkInformation = networkInformation;
        this.logger = logger;
    }

    @NonNull
    private SoltenorFoldersModel.StatusListener createFoldersStatusListener() {
        return new SoltenorFoldersModel.StatusListener() {
            @Override
            public void onFailure() {
                if (isViewBound()) {
                    getView().updateFolders(Collections.<MoveToFolderItem>emptyList());
                    getView().showErrorMessage();
                }
            }

            @Override
            public void onSuccess() {
                updateSaveVisibility();
                updateFolders();
            }
        };
    }

    @NonNull
    private SoltenorFoldersModel.StatusListener createSaveStatusListener() {
        // Taken when the listener is built, which onSaveClicked does before calling commitSession,
        // so both log calls report the counts as they stood at save time.
        final Pair<Integer, Integer> status = session.getFoldersStats();
        return new SoltenorFoldersModel.StatusListener() {
            @Override
            public void onFailure() {
                logger.logAddToFolderScreenSave(UserLogging.Status.FAIL, soltenorOid, status.first, status.second);
                if (isViewBound()) {
                    // A failed commit replaces the session with a fresh one from the model, so the
                    // save button and the rows follow that new session.
                    createSession();
                    updateSaveVisibility();
                    getView().setSaveInProgress(false);
                    getView().setCreateVisible(networkInformation.isAvailable());
                    getView().showSaveFailedMessage();
                }
            }

            @Override
            public void onSuccess() {
                logger.logAddToFolderScreenSave(UserLogging.Status.SUCCESSFUL, soltenorOid, status.first, status.second);
                if (isViewBound()) {
                    getView().dismiss();
                }
            }
        };
    }

    private void createSession() {
        session = soltenorFoldersModel.startSoltenorFoldersSession(soltenorOid, createFoldersStatusListener());
    }

    @NonNull
    private Runnable createUserDiscardChangesRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                userDiscardedChanges = false;
            }
        };
    }

    private void logSessionChanges(final MoveToFoldersSession session) {
        // Sessions without changes log nothing; command types other than 1 and 0 are skipped.
        if (session.hasChange()) {
            List<MoveToFolderCommand> commands = session.constructFolderCommandList();
            for (MoveToFolderCommand command : commands) {
                switch (command.getEventType()) {
                    case 1: // added to folder
                        logger.logAddPresentationToFolder(command.getSoltenorOid(), command.getSoltenorFolder());
                        break;
                    case 0: // removed from folder
                        logger.logRemovePresentationToFolder(command.getSoltenorOid(), command.getSoltenorFolder());
                        break;
                }
            }
        }
    }

    /**
     * Registers the restored session as a data listener and asks the model to reload folders so
     * the session gets current data; runs from onCreate.
     */
    private void restoreState(final Bundle state) {
        session = state.getParcelable(STATE_SESSION);
        soltenorOid = state.getString(STATE_SOLTENOR_OID);
        soltenorFoldersModel.addDataListener(session);
        soltenorFoldersModel.updateFolders();
        updateSaveVisibility();
    }

    private void update() {
        update(false);
    }

    private void updateFolders() {
        // Example: folders A and B with current uuids [B] give A loaded and unchecked, B loaded
        // and checked; with current uuids null both stay unloaded and unchecked. A null session or
        // folder list yields an empty list.
        List<MoveToFolderItem> items = new ArrayList<>();

        if (session != null && session.getFolders() != null) {
            for (SoltenorFolder folder : session.getFolders()) {
                MoveToFolderItem item = new MoveToFolderItem(folder);
                // An item counts as loaded once the soltenor's current folders are known. It is
                // checked if its uuid matches one of them.
                if (session.getCurrentFolderUuids() != null) {
                    item.setLoaded(true);
                    for (final String uuid : session.getCurrentFolderUuids()) {
                        if (folder.getUuid().equals(uuid)) {
                            item.setChecked(true);
                            break;
                        }
                    }
                }
                items.add(item);
            }
        }

        if (isViewBound()) {
            getView().setLoadingVisible(false);
            getView().updateFolders(items);
        }
    }

    private void updateSaveVisibility() {
        if (isViewBound()) {
            // Save is offered only when there is a session with unsaved changes and the network is
            // available.
            getView().setSaveVisibility(session != null && session.hasChange() && networkInformation.isAvailable());
        }
    }

    @Override
    public void onBackPressed() {
        if (isViewBound()) {
            // Closes at once when nothing would be lost or the warning is still armed. Example: a
            // press at 0 s shows the toast, a press at 2 s closes, and a press after 3.5 s warns
            // again.
            if (session == null || !session.hasChange() || userDiscardedChanges) {
                onClosePressed();
            } else {
                userDiscardedChanges = true;
                getView().showDiscardChangesToast();
                handler.postDelayed(userDiscardChangesRunnable, 3500);
            }
        }
    }

    @Override
    public void onClosePressed() {
        if (isViewBound()) {
            getView().dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable String soltenorOid, @Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the soltenorOid argument.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            this.soltenorOid = soltenorOid;
        }

        // The screen-open event is logged only once an oid is known, whether from the argument or
        // the saved state.
        if (this.soltenorOid != null) {
            logger.logAddToFolderScreenOpen(UserLogging.Status.SUCCESSFUL, this.soltenorOid);
        }
    }

    @Override
    public void onCreateClicked() {
        if (isViewBound()) {
            getView().startCreateFlow();
        }
    }

    @Override
    public void onDataChanged(final List<SoltenorFolder> folders) {
        // When unbound or the list is not empty, falls through to the refresh calls, which check
        // binding themselves.
        if (isViewBound() && folders.isEmpty()) {
            getView().showEmptyMessage();
        } else {
            updateSaveVisibility();
            updateFolders();
        }
    }

    @Override
    public void onFolderAdded(final SoltenorFolder folder) {
        if (session != null) {
            session.addSoltenorToFolder(folder);
            updateSaveVisibility();
        }
    }

    @Override
    public void onFolderRemoved(SoltenorFolder folder) {
        if (session != null) {
            session.removeSoltenorFromFolder(folder);
            updateSaveVisibility();
        }
    }

    @Override
    public void onNetworkConnected() {
        // Both connecting and disconnecting rerun the full update, which switches between the
        // folder list and the no-internet message.
        update();
    }

    @Override
    public void onNetworkDisconnect() {
        update();
    }

    @Override
    public void onRetryClicked() {
        // Retry forces a new session even when one exists.
        update(true);
    }

    @Override
    public void onSaveClicked() {
        // Save progress is shown and create hidden before the commit; the failure listener undoes
        // both.
        if (isViewBound() && session != null) {
            getView().setSaveInProgress(true);
            getView().setCreateVisible(false);
            soltenorFoldersModel.commitSession(session, createSaveStatusListener());
            logSessionChanges(session);
        }
    }

    @Override
    public void onSaveState(final Bundle state) {
        // Writes the same two keys that restoreState reads.
        state.putParcelable(STATE_SESSION, session);
        state.putString(STATE_SOLTENOR_OID, soltenorOid);
    }

    @Override
    public void onStart() {
        // The presenter and session are registered before update so that folder data from the
        // fetch update starts reaches both.
        soltenorFoldersModel.addDataListener(this);
        // onStop discarded the session; a kept one is registered again so it gets folder updates.
        soltenorFoldersModel.addDataListener(session);
        networkInformation.addListener(this);
        update();
    }

    @Override
    public void onStop() {
        soltenorFoldersModel.removeDataListener(this);
        networkInformation.removeListener(this);
        // The session field is kept after this, so onStart and onSaveState still see it.
        soltenorFoldersModel.discardSession(session);
    }

    /**
     * Clears the list and shows loading and create only when online. When online, it either starts
     * a session or redraws rows from the existing one, then always fetches folders; when offline,
     * it shows the no-internet message.
     */
    private void update(final boolean restart) {
        if (isViewBound()) {
            updateSaveVisibility();

            final boolean visible = networkInformation.isAvailable();
            getView().setCreateVisible(visible);
            getView().setLoadingVisible(visible);
            getView().updateFolders(Collections.<MoveToFolderItem>emptyList());

            if (visible) {
                if (session == null || restart) {
                    createSession();
                } else {
                    updateFolders();
                }
                soltenorFoldersModel.getFolders(createFoldersStatusListener());
            } else {
                getView().showNoInternetMessage();
            }
        }
    }

}
