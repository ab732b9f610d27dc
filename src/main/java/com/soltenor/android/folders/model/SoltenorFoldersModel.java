/*
 * Keeps one user's folder list in a cache and sends folder create, rename, delete and membership
 * changes to the server through GroupService. Reads go through getFolders, which uses the cached
 * list while it exists and is under a minute old; otherwise refreshFolders fetches the list,
 * stores it sorted by name and records the fetch time in UserDataPersister. Each create, rename or
 * delete that succeeds also edits the cached list, tells registered DataListeners, then starts a
 * refresh with no callback so the server's list replaces the local edit. A MoveToFoldersSession is
 * registered as a listener when it is started and is removed again in commitSession or
 * discardSession.
 */
package com.soltenor.android.folders.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltenor.android.network.ExceptionWithResponseCode;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.folders.FolderAssociation;
import com.soltenor.android.network.folders.FolderAssociations;
import com.soltenor.android.network.folders.Folders;
import com.soltenor.android.network.folders.GroupService;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.folders.RenameFolderRequest;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoltenorFoldersModel {

    public static final String CACHE_ID = "folders_cache";

    private final GroupService groupService;

    /**
     * Holds one folder list per user under the key from getCacheKey. removeFromCache and
     * updateCache read this list, edit it, then write it back through saveToCache.
     */
    private final DualCache<List<SoltenorFolder>> cache;

    private final UserData userData;

    /**
     * Reads and writes the time of the last successful folder fetch, which isCacheValid compares
     * against getCurrentTime.
     */
    private UserDataPersister userDataPersister;

    /**
     * A HashSet, so adding the same listener twice registers it once, and the order in which
     * listeners are notified is not defined.
     */
    private Set<DataListener> dataListeners = new HashSet<>();

    public SoltenorFoldersModel(GroupService groupService,
                             DualCache<List<SoltenorFolder>> cache,
                             UserData userData,
                             UserDataPersister userDataPersister) {
        this.groupService = groupService;
        this.cache = cache;
        this.userData = userData;
        this.userDataPersister = userDataPersister;
    }

    /**
     * Null listeners are ignored, so notifyDataChanged never meets a null entry.
     */
    public void addDataListener(DataListener dataListener) {
        if (dataListener != null) {
            this.dataListeners.add(dataListener);
        }

    }

    /**
     * Sends only the membership change to the server and leaves the cache alone. A non-2xx
     * response is passed to onFailure with an ExceptionWithResponseCode, so the caller gets the
     * same single failure call for HTTP errors and network errors.
     */
    void addSoltenorToFolder(String soltenorOid, SoltenorFolder folder, final StatusListener statusListener) {
        groupService.addSoltenorToFolder(folder.getUuid(), soltenorOid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    statusListener.onSuccess();
                } else {
                    onFailure(call, new ExceptionWithResponseCode(groupService.getClass().getName(), response.code()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                statusListener.onFailure();
            }
        });
    }

    /**
     * Passes this model to the session's commit and unregisters the session right after commit
     * returns, so later list changes no longer reach it, whatever statusListener is later told.
     */
    public void commitSession(MoveToFoldersSession session, StatusListener statusListener) {
        session.commit(this, statusListener);
        removeDataListener(session);
    }

    /**
     * On success the caller is told first and gets the folder as the server returned it. Then the
     * folder is merged into the cached list, listeners are notified, and a refresh runs.
     */
    public void createFolder(final String newFolderName, final CreateStatusListener statusListener) {
        groupService.createFolder(SoltenorFolder.Companion.create(newFolderName)).enqueue(new NetworkCallback<SoltenorFolder>() {
            @Override
            public void onSuccess(@NonNull SoltenorFolder soltenorFolder) {
                statusListener.onSuccess(soltenorFolder);
                // updateCache returns false when no list is cached, and then only the refresh
                // below notifies listeners.
                if (updateCache(soltenorFolder)) {
                    notifyDataChanged(cache.get(getCacheKey()));
                }
                refreshFolders(null);
            }

            @Override
            public void onFailure(@NonNull Throwable throwable) {
                statusListener.onFailure();
            }
        });
    }

    public void deleteFolder(final SoltenorFolder folderToRemove, final StatusListener statusListener) {
        groupService.deleteFolder(folderToRemove.getUuid()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    statusListener.onSuccess();
                    // List.remove matches by SoltenorFolder equality. If no equal folder is
                    // cached, nothing is notified until the refresh completes.
                    if (removeFromCache(folderToRemove)) {
                        notifyDataChanged(cache.get(getCacheKey()));
                    }

                    refreshFolders(null);
                } else {
                    onFailure(call, new ExceptionWithResponseCode(groupService.getClass().getName(), response.code()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                statusListener.onFailure();
            }
        });
    }

    /**
     * A null session is accepted and does nothing.
     */
    public void discardSession(@Nullable MoveToFoldersSession session) {
        if (session != null) {
            removeDataListener(session);
        }
    }

    /**
     * Clock read that isCacheValid compares with the stored update time and that refreshFolders
     * stores after a fetch.
     */
    long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * On a cache hit the callback's onSuccess runs before the listeners get the cached list, and
     * both happen synchronously. On a miss, refreshFolders sets the order asynchronously and
     * failures reach only the callback.
     */
    public void getFolders(final StatusListener callback) {
        if (isCacheValid()) {
            callback.onSuccess();
            notifyDataChanged(cache.get(getCacheKey()));
        } else {
            refreshFolders(callback);
        }
    }

    /**
     * Every listener receives the same list reference in one call.
     */
    protected void notifyDataChanged(List<SoltenorFolder> folders) {
        //noinspection Convert2streamapi
        for (DataListener dataListener : dataListeners) {
            dataListener.onDataChanged(folders);
        }
    }

    public void removeDataListener(DataListener dataListener) {
        dataListeners.remove(dataListener);
    }

    /**
     * Same response handling as addSoltenorToFolder: a non-2xx status goes to onFailure, and the
     * cache is not touched.
     */
    void removeSoltenorFromFolder(String soltenorOid, SoltenorFolder folder, final StatusListener statusListener) {
        groupService.removeSoltenorFromFolder(folder.getUuid(), soltenorOid).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    statusListener.onSuccess();
                } else {
                    onFailure(call, new ExceptionWithResponseCode(groupService.getClass().getName(), response.code()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, Throwable t) {
                statusListener.onFailure();
            }
        });

    }

    /**
     * The folder the server returns replaces the cached entry with the same uuid. The list is
     * re-sorted, so the renamed folder can move to a new position.
     */
    public void renameFolder(final SoltenorFolder folder, final String newName, final StatusListener statusListener) {
        groupService.renameFolder(folder.getUuid(), new RenameFolderRequest(newName)).enqueue(new NetworkCallback<SoltenorFolder>() {
            @Override
            public void onSuccess(@NonNull SoltenorFolder soltenorFolder) {
                statusListener.onSuccess();
                if (updateCache(soltenorFolder)) {
                    notifyDataChanged(cache.get(getCacheKey()));
                }
                refreshFolders(null);
            }

            @Override
            public void onFailure(@NonNull Throwable throwable) {
                statusListener.onFailure();
            }
        });
    }

    /**
     * The session is returned at once, before any data arrives. It is registered as a listener
     * first so it also receives the list that getFolders publishes. A failure in either request
     * reaches the listener once, and in that case initialize is never called.
     */
    public MoveToFoldersSession startSoltenorFoldersSession(final String soltenorOid, final StatusListener listener) {
        final MoveToFoldersSession session = new MoveToFoldersSession(soltenorOid);
        addDataListener(session);
        getFolders(new StatusListener() {
            @Override
            public void onSuccess() {
                // Both the folder list and this soltenor's folder memberships must succeed before the
                // session is initialised.
                getFolderUuidsOfSoltenor(soltenorOid, new FoldersOfSoltenorListener() {
                    @Override
                    public void onSuccess(List<String> foldersUUIDs) {
                        // The folder list is read back from the cache, which getFolders has just
                        // filled or confirmed.
                        session.initialize(cache.get(getCacheKey()), foldersUUIDs);
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailure() {
                        listener.onFailure();
                    }
                });

            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        });
        return session;
    }

    /**
     * Runs without a callback, so results reach only DataListeners and failures are dropped.
     */
    public void updateFolders() {
        getFolders(new StatusListenerAdapter());
    }

    /**
     * Keys the cache by user, e.g. user id 42 gives "folders_42", so different accounts never
     * share a list.
     */
    private String getCacheKey() {
        return "folders_" + userData.getUserId();
    }

    private void getFolderUuidsOfSoltenor(String soltenorOid, final FoldersOfSoltenorListener listener) {
        groupService.getFoldersOfSoltenor(soltenorOid).enqueue(new NetworkCallback<FolderAssociations>() {

            // Keeps the server's order. An empty association list gives an empty uuid list.
            private List<String> associationsToList(List<FolderAssociation> list) {
                List<String> result = new ArrayList<>();
                for (FolderAssociation folder : list) {
                    //noinspection Convert2streamapi
                    result.add(folder.getFolderUUID());
                }
                return result;
            }

            @Override
            public void onFailure(@NonNull Throwable throwable) {
                listener.onFailure();
            }

            @Override
            public void onSuccess(@NonNull FolderAssociations folderAssociations) {
                listener.onSuccess(associationsToList(folderAssociations.getList()));
            }
        });
    }

    /**
     * Example: with the list fetched at 1,000,000 ms, the list is still valid at 1,059,999 ms
     * (difference 59,999) and expired at 1,060,000 ms. A missing cached list is invalid at any
     * time.
     */
    private boolean isCacheValid() {
        // Cached folder list is valid for one minute after the last update
        return cache.get(getCacheKey()) != null && 60000L > getCurrentTime() - userDataPersister.getFolderListUpdateTime();
    }

    /**
     * callback may be null for background refreshes. On failure the cache, the timestamp and the
     * listeners are left as they were.
     */
    private void refreshFolders(@Nullable final StatusListener callback) {
        groupService.getFolders().enqueue(new NetworkCallback<Folders>() {
            @Override
            public void onSuccess(@NonNull Folders folders) {
                saveToCache(folders.getList());
                // Stamping the time here restarts the one-minute validity window used by
                // isCacheValid.
                userDataPersister.setFolderListUpdateTime(getCurrentTime());
                if (callback != null) {
                    callback.onSuccess();
                }
                notifyDataChanged(cache.get(getCacheKey()));
            }

            @Override
            public void onFailure(@NonNull Throwable throwable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Returns true only when a list is cached and contained a folder equal to folderToRemove,
     * which is then written back.
     */
    private boolean removeFromCache(SoltenorFolder folderToRemove) {
        List<SoltenorFolder> folders = cache.get(getCacheKey());
        if (folders != null && folders.remove(folderToRemove)) {
            saveToCache(folders);
            return true;
        }
        return false;
    }

    /**
     * Sorts the given list in place, case-insensitively by name. For example, "beta", "Alpha",
     * "alpha2" becomes "Alpha", "alpha2", "beta". Collections.sort is stable, so names that differ
     * only in case keep their incoming order.
     */
    private void saveToCache(List<SoltenorFolder> list) {
        Collections.sort(list, new Comparator<SoltenorFolder>() {
            @Override
            public int compare(SoltenorFolder soltenorFolder1, SoltenorFolder soltenorFolder2) {
                return soltenorFolder1.getName().toLowerCase().compareTo(soltenorFolder2.getName().toLowerCase());
            }
        });

        cache.put(getCacheKey(), list);
    }

    /**
     * Replaces the entry with the same uuid or, if none exists, appends the folder, then re-sorts.
     * Returns false only when no list is cached; otherwise it returns the result of List.add.
     */
    private boolean updateCache(SoltenorFolder newFolder) {
        boolean isCacheUpdated = false;
        List<SoltenorFolder> folders = cache.get(getCacheKey());
        if (folders != null) {
            for (SoltenorFolder currentFolder : folders) {
                if (currentFolder.getUuid().equals(newFolder.getUuid())) {
                    // The break is needed because removing during a for-each loop would make the
                    // next iteration throw ConcurrentModificationException.
                    folders.remove(currentFolder);
                    break;
                }
            }
            isCacheUpdated = folders.add(newFolder);
            saveToCache(folders);
        }
        return isCacheUpdated;
    }

    public interface StatusListener {
        void onSuccess();

        void onFailure();
    }

    public interface DataListener {
        void onDataChanged(List<SoltenorFolder> folders);
    }

    /**
     * Receives the folder as the server created it, including the uuid the server assigned.
     */
    public interface CreateStatusListener {
        void onSuccess(@NonNull SoltenorFolder soltenorFolder);

        void onFailure();
    }

    /**
     * Receives the uuids of every folder the soltenor currently belongs to.
     */
    public interface FoldersOfSoltenorListener {
        void onSuccess(List<String> foldersUUIDs);

        void onFailure();
    }
}
