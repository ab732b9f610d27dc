/*
 * Records a soltenor's folder membership as two uuid lists: the snapshot given to initialize and a
 * copy that add and remove edit. constructFolderCommandList checks each known folder against both
 * lists and emits add or remove commands. hasChange and getFoldersStats use the same comparison,
 * and commit runs the commands through an executor on a new thread. While currentUuids is null,
 * edits are dropped, and commit reports failure unless initialize has run.
 */
package com.soltenor.android.folders.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks which folders a soltenor is in: the initial snapshot versus the user's edits. commit turns
 * the difference into commands. Only the uuids and soltenorOid are parceled, so folders must be
 * supplied again via initialize or onDataChanged.
 */
public class MoveToFoldersSession
        implements SoltenorFoldersModel.DataListener, Parcelable {

    /**
     * Set by initialize or onDataChanged; null before either runs.
     */
    @Nullable private List<SoltenorFolder> folders;
    private String soltenorOid;
    /**
     * Set only by initialize and not parceled, so a restored session reads as uninitialized until
     * initialize runs again.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Snapshot of the starting membership; each command comes from a folder whose presence differs
     * between this list and currentUuids.
     */
    @Nullable private List<String> initializedUuids;
    @Nullable private List<String> currentUuids;

    MoveToFoldersSession(String soltenorOid) {
        this.soltenorOid = soltenorOid;
    }

    /**
     * The read order must match writeToParcel: initial uuids, current uuids, soltenorOid.
     */
    MoveToFoldersSession(Parcel parcel) {
        initializedUuids = parcel.createStringArrayList();
        currentUuids = parcel.createStringArrayList();
        soltenorOid = parcel.readString();
    }

    private boolean isFolderInList(SoltenorFolder folder, List<String> currentFolderUuids) {
        return currentFolderUuids.contains(folder.getUuid());
    }

    /**
     * List.remove(Object) drops only the first matching uuid.
     */
    public void removeSoltenorFromFolder(SoltenorFolder soltenorFolder) {
        List<String> currentUuids = this.currentUuids;
        if (currentUuids != null) {
            currentUuids.remove(soltenorFolder.getUuid());
        }
    }

    public void addSoltenorToFolder(SoltenorFolder soltenorFolder) {
        List<String> currentUuids = this.currentUuids;
        if (currentUuids != null) {
            currentUuids.add(soltenorFolder.getUuid());
        }
    }

    /**
     * There are three outcomes. An uninitialized session fails immediately on the calling thread.
     * A session with no changes succeeds immediately. Otherwise the executor runs on a new thread
     * and posts its result to the main thread.
     */
    void commit(SoltenorFoldersModel soltenorFoldersModel, SoltenorFoldersModel.StatusListener statusListener) {
        if (isInitialized()) {
            List<MoveToFolderCommand> commands = constructFolderCommandList();

            if (commands.size() > 0) {
                new Thread(new MoveToFolderCommandExecutor(soltenorFoldersModel, commands, statusListener)).start();
            } else {
                CrashReporterFacade.log("No folder events to execute!");
                statusListener.onSuccess();
            }
        } else {
            CrashReporterFacade.log("Session not initialized!");
            statusListener.onFailure();
        }
    }

    /**
     * Only folders in the folder list are considered, so a uuid with no matching folder produces
     * no command. For example, initial [A, B], current [B, C] and folders A, B, C give remove A
     * and add C, with B unchanged.
     */
    @NonNull
    public List<MoveToFolderCommand> constructFolderCommandList() {
        List<MoveToFolderCommand> events = new ArrayList<>();

        for (SoltenorFolder folder : folders) {
            boolean belongsToFolderInitially = isFolderInList(folder, initializedUuids);
            boolean belongsToFolder = isFolderInList(folder, currentUuids);

            if (belongsToFolder && !belongsToFolderInitially) {
                MoveToFolderCommand moveToFolderCommand = new MoveToFolderCommand(MoveToFolderCommand.ADD_EVENT, soltenorOid, folder);
                events.add(moveToFolderCommand);
            } else if (!belongsToFolder && belongsToFolderInitially) {
                MoveToFolderCommand moveToFolderCommand = new MoveToFolderCommand(MoveToFolderCommand.REMOVE_EVENT, soltenorOid, folder);
                events.add(moveToFolderCommand);
            }
        }

        return events;
    }

    /**
     * The first value counts adds and the second counts removals, where any command that is not an
     * add is treated as a removal. The example above gives (1, 1).
     */
    public Pair<Integer, Integer> getFoldersStats() {
        int foldersAddedTo = 0;
        int foldersRemovedFrom = 0;

        for (MoveToFolderCommand event : constructFolderCommandList()) {
            if (event.getEventType() == MoveToFolderCommand.ADD_EVENT) {
                foldersAddedTo++;
            } else {
                foldersRemovedFrom++;
            }
        }

        return new Pair<>(foldersAddedTo, foldersRemovedFrom);
    }

    @Nullable
    public List<String> getCurrentFolderUuids() {
        return currentUuids;
    }

    @Nullable
    public List<SoltenorFolder> getFolders() {
        return folders;
    }

    /**
     * Uses the same comparison as constructFolderCommandList but stops at the first changed
     * folder, and returns false before initialize.
     */
    public boolean hasChange() {
        if (isInitialized()) {
            for (SoltenorFolder folder : folders) {
                boolean initialState = isFolderInList(folder, initializedUuids);
                boolean currentState = isFolderInList(folder, currentUuids);

                boolean hasFolderChanged = (currentState && !initialState) || (!currentState && initialState);

                if (hasFolderChanged) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The snapshot is taken only once. If initializedUuids is already set, from a parcel or an
     * earlier call, the user's edits are kept and only the folder list is replaced. currentUuids
     * starts as a copy, so edits never touch the snapshot.
     */
    synchronized void initialize(List<SoltenorFolder> folders, List<String> initialFolderUuids) {
        if (initializedUuids == null) {
            initializedUuids = initialFolderUuids;
            currentUuids = new ArrayList<>(initialFolderUuids);
        }
        this.folders = folders;
        this.initialized.set(true);
    }

    public boolean isInitialized() {
        return this.initialized.get();
    }

    // SoltenorFoldersModel.DataListener methods

    @Override
    public void onDataChanged(List<SoltenorFolder> soltenorFolders) {
        // Copying into a CopyOnWriteArrayList keeps later changes to the caller's list out of the
        // session, and each loop over the folders iterates a stable snapshot.
        this.folders = new CopyOnWriteArrayList<>(soltenorFolders);
    }

    // Parcelable methods

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order must match the read order in the Parcel constructor.
        parcel.writeStringList(initializedUuids);
        parcel.writeStringList(currentUuids);
        parcel.writeString(soltenorOid);
    }

    public static final Parcelable.Creator<MoveToFoldersSession> CREATOR = new Creator<MoveToFoldersSession>() {

        public MoveToFoldersSession createFromParcel(Parcel source) {
            return new MoveToFoldersSession(source);
        }

        public MoveToFoldersSession[] newArray(int size) {
            return new MoveToFoldersSession[size];
        }
    };
}
