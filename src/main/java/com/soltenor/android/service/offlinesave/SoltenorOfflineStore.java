/*
 * Keeps, per user, the descriptions of soltenors saved offline and of soltenors cached, plus a
 * cached list for explore soltenors shared by all users. Each list is keyed by the uuid that
 * UUIDMapping holds for an oid. getInstance keeps one store at a time, tied to a user name, and
 * replaces it when another user asks. Every list change is written to storage at once, logging any
 * IOException, while new uuid mappings are written on a background thread. When a cached
 * registry's add returns a uuid, that entry is removed and its content folder deleted.
 */
package com.soltenor.android.service.offlinesave;

import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Pair;

import com.google.gson.e;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorDirectory;
import com.soltenor.android.network.prezilist.OfflineSoltenorList;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.CachedSoltenorRegistry;
import com.soltenor.android.service.offlinesave.storage.UUIDMapping;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoltenorOfflineStore {

    private static final Logger LOG = LoggerFactory.getLogger(SoltenorOfflineStore.class);

    /**
     * Static, so it is shared by every user's store, unlike the per-user registry.
     */
    private static final CachedSoltenorRegistry CACHED_EXPLORE_SOLTENOR_REGISTRY =
            new CachedSoltenorRegistry("", "offline_explore_soltenor_list", 5);
    /**
     * Static but reassigned by every constructor, so building a store for a new user replaces the
     * explore list used before with a new OfflineSoltenorList for cached_explorelist.
     */
    private static OfflineSoltenorList cachedExploreList;
    private CachedSoltenorRegistry cachedUserSoltenorRegistry;
    private OfflineSoltenorList offlineUserSoltenorList;
    private OfflineSoltenorList cachedUserSoltenorList;
    /**
     * Pairs a user name with its store; only one is kept, so switching from user a to user b and
     * back builds a new store for a.
     */
    private static Pair<String, SoltenorOfflineStore> userSpecificInstance;

    private static final String ERROR_WHILE_WRITING_TO_FILE = "Error while writing to file";
    UUIDMapping mapping;

    public static SoltenorOfflineStore getInstance(e gson, String userName) {
        // userName must be non-null, since equals is called on it. Example: calls for a, a, b
        // build two stores, and the second a reuses the first.
        if(userSpecificInstance == null || !userName.equals(userSpecificInstance.first)) {
            userSpecificInstance = new Pair<>(userName, new SoltenorOfflineStore(gson, userName));
        }

        return userSpecificInstance.second;
    }

    private SoltenorOfflineStore(e gson, String userName) {
        //cached explore is not user specific
        cachedExploreList = new OfflineSoltenorList(gson,"cached_explorelist");

        //user specific offline and cached lists
        offlineUserSoltenorList = new OfflineSoltenorList(gson, userName + "_prezilist");
        cachedUserSoltenorList = new OfflineSoltenorList(gson, userName + "_cached_prezilist");
        cachedUserSoltenorRegistry = new CachedSoltenorRegistry(userName, "offline_own_soltenor_list", 5);

        //it is already user specific
        mapping = new UUIDMapping(gson, userName);
    }

    public void addSoltenorToOfflineList(SoltenorDescription soltenor) {
        // Keyed by the user-side uuid (isExplore false), the same key getDownloadedSoltenorByOID
        // reads.
        String uuid = getUUID(soltenor.getOid(), false);
        offlineUserSoltenorList.insert(uuid, soltenor);
        try {
            offlineUserSoltenorList.dump();
        } catch (IOException e) {
            LOG.error(ERROR_WHILE_WRITING_TO_FILE, e);
        }
    }

    public void removeSoltenorFromOffline(String oid) {
        String uuid = getUUID(oid, false);
        if (offlineUserSoltenorList.containsKey(uuid)) {
            // A soltenor removed from offline goes into the user's cached list, which may evict
            // another cached soltenor and delete its content.
            addSoltenorToCachedList(offlineUserSoltenorList.get(uuid), false);
            // Removed only after the copy into the cached list, which reads the entry from here.
            offlineUserSoltenorList.remove(uuid);
        }
        // The list is written even when nothing was removed.
        try {
            offlineUserSoltenorList.dump();
        } catch (IOException e) {
            LOG.error(ERROR_WHILE_WRITING_TO_FILE, e);
        }
    }

    public void addSoltenorToCachedList(SoltenorDescription soltenor, boolean isExplore) {
        //after cached we should check if it reaches the limit
        String uuid = getUUID(soltenor.getOid(), isExplore);
        OfflineSoltenorList cachedList;

        if (isExplore) {
            cachedList = cachedExploreList;
        } else {
            cachedList = cachedUserSoltenorList;
        }

        // Inserted before the registry check, so the new entry is already present when an evicted
        // one is removed.
        cachedList.insert(uuid, soltenor);

        CachedSoltenorRegistry cachedSoltenorRegistry;
        if (isExplore) {
            cachedSoltenorRegistry = CACHED_EXPLORE_SOLTENOR_REGISTRY;
        } else {
            cachedSoltenorRegistry = cachedUserSoltenorRegistry;
        }
        String uuidToRemove = null;
        if (cachedSoltenorRegistry != null) {
            // A non-null return is the uuid to evict from this list.
            uuidToRemove = cachedSoltenorRegistry.add(uuid);
        }
        if (uuidToRemove != null) {
            SoltenorDescription soltenorToRemove = cachedList.get(uuidToRemove);
            if (soltenorToRemove != null) {
                // Eviction goes through removeSoltenorFromCachedList, which deletes the evicted
                // soltenor's content folder and writes the list, so the list is written there and
                // again below.
                removeSoltenorFromCachedList(soltenorToRemove.getOid(), isExplore);
            }
        }

        try {
            cachedList.dump();
        } catch (IOException e) {
            LOG.error(ERROR_WHILE_WRITING_TO_FILE, e);
        }
    }

    //it also deletes the soltenor data from the content folder.
    public void removeSoltenorFromCachedList(@NonNull String oid, boolean isExplore) {
        removeSoltenorFromCachedListNoDelete(oid, isExplore);
        // The entries are removed first and the folder deleted after; the folder's uuid comes from
        // getUUID, which creates a mapping if the oid had none.
        deleteSoltenorContentFolder(oid, isExplore);
    }

    private void deleteSoltenorContentFolder(String oid, boolean isExplore) {
        String uuid = getUUID(oid, isExplore);
        // A null uuid skips deletion.
        if (uuid != null) {
            LOG.info("Removing assets of soltenor from dir {}", uuid);
            // A failed delete is only logged, and the list entry is already gone.
            boolean deleted = AppStorage.removeDir(SoltenorDirectory.CONTENT_FOLDER, uuid);
            if (!deleted) {
                LOG.error("Could not remove assets of soltenor from content folder of uuid " + uuid);
            }
        }
    }

    //it does not delete the soltenor data from the content folder
    public void removeSoltenorFromCachedListNoDelete(@NonNull String oid, boolean isExplore) {
        String uuid = getUUID(oid, isExplore);
        OfflineSoltenorList cachedList;

        if (isExplore) {
            cachedList = cachedExploreList;
        } else {
            cachedList = cachedUserSoltenorList;
        }

        // Both the list and the registry drop the uuid, so the two stay in step.
        cachedList.remove(uuid);
        CachedSoltenorRegistry cachedSoltenorRegistry;
        if (isExplore) {
            cachedSoltenorRegistry = CACHED_EXPLORE_SOLTENOR_REGISTRY;
        } else {
            cachedSoltenorRegistry = cachedUserSoltenorRegistry;
        }
        if (cachedSoltenorRegistry != null) {
            cachedSoltenorRegistry.remove(uuid);
        }

        try {
            cachedList.dump();
        } catch (IOException e) {
            LOG.error(ERROR_WHILE_WRITING_TO_FILE, e);
        }
    }

    public Collection<SoltenorDescription> getOfflineUserSoltenorList() {
        return offlineUserSoltenorList.elements().values();
    }

    public Collection<SoltenorDescription> getCachedUserSoltenorList() {
        return cachedUserSoltenorList.elements().values();
    }

    public Collection<SoltenorDescription> getCachedExploreSoltenorList() {
        return cachedExploreList.elements().values();
    }

    @Nullable
    public SoltenorDescription getDownloadedSoltenorByOID(String oid) {
        // A null oid returns null before getUUID, which would otherwise create a mapping for it.
        if (oid == null) {
            return null;
        }
        String uuid = getUUID(oid, false);
        return offlineUserSoltenorList.get(uuid);
    }

    @Nullable
    public SoltenorDescription getCachedSoltenorByOID(String oid, boolean isExploreSoltenorList) {
        if (oid == null) {
            return null;
        }
        String uuid = getUUID(oid, isExploreSoltenorList);
        return isExploreSoltenorList ? cachedExploreList.get(uuid) :
                cachedUserSoltenorList.get(uuid);
    }

    @Nullable
    public SoltenorDescription getCachedOrDownloadedSoltenorByOID(String oid, boolean isExplore) {
        // An offline copy takes precedence over a cached one; isExplore only affects the cached
        // fallback.
        SoltenorDescription soltenor = getDownloadedSoltenorByOID(oid);
        return soltenor != null ? soltenor : getCachedSoltenorByOID(oid, isExplore);
    }

    @Nullable
    public String getUUID(String oid, LaunchParameters.Source source) {
        // Only FROM_EXPLORE counts as explore; every other source maps to the user side.
        return getUUID(oid, source == LaunchParameters.Source.FROM_EXPLORE);
    }

    @Nullable
    public String getUUID(@NonNull String oid, boolean isExplore) {
        // Lookup is by oid alone, so isExplore matters only when a new mapping is created; an
        // existing uuid is returned whatever the flag.
        String uuid = mapping.findUuid(oid);
        if (uuid == null) {
            String temporaryUUID = UUID.randomUUID().toString();
            // The caller gets the uuid that insert returns. The save is started in the background
            // and not awaited, so the uuid is handed out before it is written.
            uuid = mapping.insert(temporaryUUID, oid, isExplore);
            saveFileAsync();
        }
        return uuid;
    }

    public String getSoltenorOid(String uuid) {
        return mapping.findOid(uuid);
    }

    public void generateUUIDs(Set<String> oids) {
        // Unlike getUUID, new mappings here are always marked non-explore, and one save runs after
        // the loop even if nothing was added.
        for (String oid : oids) {
            String uuid = mapping.findUuid(oid);
            if (uuid == null) {
                String temporaryUUID = UUID.randomUUID().toString();
                mapping.insert(temporaryUUID, oid, false);
            }
        }
        saveFileAsync();
    }

    private void saveFileAsync() {
        // AsyncTask.THREAD_POOL_EXECUTOR runs tasks in parallel, so several dumps of the same
        // mapping may run at once.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                mapping.dump();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
