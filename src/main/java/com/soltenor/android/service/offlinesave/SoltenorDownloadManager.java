/*
 * Decides for each soltenor whether files must be fetched, then always starts OfflineSaveService
 * with parameters carrying an update flag and a download-files flag. Offline and cached state is
 * read through SoltenorOfflineStore for the current user, looked up again on every access. The
 * service's broadcasts reach an OfflineSaveUpdateReceiver that calls this manager as its listener,
 * and the manager forwards progress, failures and finishes to its own listeners. initialize must
 * run before broadcasts can arrive, and destroy detaches the receiver.
 */
package com.soltenor.android.service.offlinesave;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.IntDef;

import com.google.gson.e;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.HashSet;
import java.util.Set;

/**
 * Decides whether a soltenor must be downloaded, starts OfflineSaveService, and relays progress
 * broadcasts to its own status listeners.
 */
public class SoltenorDownloadManager implements SoltenorDownloadStatusListener {

    /**
     * YOUTUBE is the only asset type defined; OfflineSaveUpdateReceiver passes this value for
     * asset failures.
     */
    @IntDef({YOUTUBE})
    public @interface AssetType {}
    public final static int YOUTUBE = 0;

    private final Context context;

    /**
     * Created by initialize and null until then, which destroy checks for.
     */
    private OfflineSaveUpdateReceiver offlineSaveUpdateReceiver;
    private e gson;
    private UserData userData;

    /**
     * These are the manager's own listeners, separate from the receiver's set, which holds this
     * manager.
     */
    private Set<SoltenorDownloadStatusListener> listeners;

    public SoltenorDownloadManager(Context context, e gson, UserData userData) {
        this.context = context;
        this.gson = gson;
        this.userData = userData;
        listeners = new HashSet<>();
    }

    public void initialize() {
        registerReceiver();
    }

    private void registerReceiver() {
        // Only broadcasts with action OFFLINE_SAVE_PROGRESS_UPDATE in the default category reach
        // the receiver.
        IntentFilter intentFilter = new IntentFilter("OFFLINE_SAVE_PROGRESS_UPDATE");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        offlineSaveUpdateReceiver = new OfflineSaveUpdateReceiver();
        // The listener is attached before the receiver is registered, so no broadcast is received
        // with nobody to call.
        offlineSaveUpdateReceiver.registerOfflineUpdateListener(this);
        context.registerReceiver(offlineSaveUpdateReceiver, intentFilter);
    }

    public void startDownloadSoltenor(SoltenorDescription description) {
        // Updating is worked out before isDownloadNeeded, because that call may move a
        // same-version cached soltenor into the offline list and would then turn a save into a
        // refresh.
        SoltenorDescription downloadedSoltenor = findAmongOfflinePrezis(description);
        boolean updating = downloadedSoltenor != null;
        SoltenorDownloadParameters downloadParameters = constructDownloadParams(description, updating);
        // When this is false the service is still started, but told not to fetch files, for
        // example after a same-version cached copy was moved to the offline list.
        boolean download = isDownloadNeeded(description);
        startOfflineSaveService(downloadParameters, download);
    }

    public void youtubeCheck(SoltenorDescription description) {
        // Starts the service with update and download both false, without touching the store, the
        // logs or the listeners.
        startOfflineSaveService(constructDownloadParams(description, false), false);
    }

    /**
     * Has side effects: logs "initiate", notifies start, and may log success, notify finish, drop
     * the cached entry or add the soltenor to the offline list. It returns true only when there is
     * neither an up-to-date offline copy nor a cached copy with the same version.
     */
    private boolean isDownloadNeeded(SoltenorDescription description) {
        // Example: with a synced offline copy it logs initiate then successful, notifies start and
        // finish, and returns false. With a cached copy at version 3 and a description at version
        // 4, it drops the cached entry and returns true.
        boolean downloadNeeded = false;
        SoltenorDescription downloadedSoltenor = findAmongOfflinePrezis(description);
        boolean updating = (downloadedSoltenor != null);

        logDownloadAction(description, "initiate", updating);
        notifyDownloadStarted(description);


        if (isDownloadedAndUpToDate(description)) {
            logDownloadAction(description, "successful", updating);
            notifyDownloadFinished(description);
        } else {
            SoltenorDescription cachedSoltenor = findAmongCachedPrezis(description);
            if (cachedSoltenor != null) {
                //the soltenor is in cached list so let's check if it's up to date
                removeSoltenorFromCachedList(cachedSoltenor);
                // Only an exact version match counts as cached.
                boolean cached = cachedSoltenor.getCurrentVersion() == description.getCurrentVersion();

                if (cached) {
                    //it's similar no need to download just add it to the offline soltenor list
                    addSoltenorToDownloadList(description);
                    logDownloadAction(description, "successful", updating);
                    notifyDownloadFinished(description);
                } else {
                    downloadNeeded = true;
                }
            } else {
                // no soltenor in cached list so it has to be downloaded
                downloadNeeded = true;
            }
        }

        return downloadNeeded;
    }

    private SoltenorDownloadParameters constructDownloadParams(SoltenorDescription description, boolean update) {
        // getUuid creates and saves a mapping when the oid has none, so building parameters can
        // add a uuid entry.
        return SoltenorDownloadParameters.with(
                description,
                userData.getUserName(),
                getUuid(description.getOid()),
                update
        );
    }

    public void removeSoltenorFromDownloadList(SoltenorDescription description) {
        SoltenorOfflineStore soltenorOfflineStore = getOfflineStore();
        // The store moves the entry into the user's cached list rather than simply dropping it.
        soltenorOfflineStore.removeSoltenorFromOffline(description.getOid());
    }

    //Only removes it from the list and only call this if you do not want the soltenor to be deleted
    private void removeSoltenorFromCachedList(SoltenorDescription description) {
        SoltenorOfflineStore soltenorOfflineStore = getOfflineStore();
        soltenorOfflineStore.removeSoltenorFromCachedListNoDelete(description.getOid(), false);
    }

    private void addSoltenorToDownloadList(SoltenorDescription description) {
        SoltenorOfflineStore soltenorOfflineStore = getOfflineStore();
        soltenorOfflineStore.addSoltenorToOfflineList(description);
    }

    private boolean isDownloadedAndUpToDate(SoltenorDescription description) {
        boolean downloadedAndUpToDate = false;

        SoltenorDescription downloadedSoltenor = findAmongOfflinePrezis(description);
        // This lookup may create a uuid mapping even when no offline copy exists.
        String uuid = getOfflineStore().getUUID(description.getOid(), false);
        if (downloadedSoltenor != null) {
            downloadedAndUpToDate =
                    description.isSynced(downloadedSoltenor, AppStorage.getSoltenorContentFolder(uuid));
        }

        return downloadedAndUpToDate;
    }

    private SoltenorDescription findAmongCachedPrezis(SoltenorDescription description) {
        return getOfflineStore().getCachedSoltenorByOID(description.getOid(), false);
    }

    private SoltenorDescription findAmongOfflinePrezis(SoltenorDescription description) {
        return getOfflineStore().getDownloadedSoltenorByOID(description.getOid());
    }

    private SoltenorOfflineStore getOfflineStore() {
        // A user name that differs from the previous call makes the store build a new instance for
        // that user.
        return SoltenorOfflineStore.getInstance(gson, userData.getUserName());
    }

    private String getUuid(String oid) {
        return getOfflineStore().getUUID(oid, false);
    }

    private void startOfflineSaveService(SoltenorDownloadParameters soltenorDownloadParameters, boolean downloadFiles) {
        Intent saveIntent = new Intent(context, OfflineSaveService.class);
        saveIntent.putExtra("SOLTENOR_DOWNLOAD_PARAMS", soltenorDownloadParameters);
        saveIntent.putExtra("DOWNLOAD_FILES", downloadFiles);
        context.startService(saveIntent);
    }

    private void logDownloadAction(SoltenorDescription soltenorDescription,
                                   @UserLogging.Status String status,
                                   boolean isUpdating) {

        Action action = isUpdating ? Action.REFRESH : Action.SAVE;
        // Download time and size are logged as 0, since these entries are written before any
        // download or without one.
        UserLogging.logOfflineSaveDownloadStatus(AppObject.KEEP_OFFLINE, Trigger.MACHINE, action,
                soltenorDescription, 0, 0, status);
    }

    public void destroy() {
        // Does nothing if initialize never ran. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, which is reported and not rethrown.
        if (offlineSaveUpdateReceiver != null) {
            offlineSaveUpdateReceiver.unregisterOfflineUpdateListener(this);
            try {
                context.unregisterReceiver(offlineSaveUpdateReceiver);
            } catch (IllegalArgumentException e) {
                CrashReporterFacade.logException(e);
            }
        }
    }

    public void registerStatusListener(SoltenorDownloadStatusListener listener) {
        // Null and duplicate listeners are ignored, and sameness follows the listener's equals and
        // hashCode.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterStatusListener(SoltenorDownloadStatusListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private void notifyDownloadStarted(SoltenorDescription description) {
        for (SoltenorDownloadStatusListener listener : listeners) {
            listener.soltenorDownloadStarted(description);
        }
    }

    private void notifyDownloadFinished(SoltenorDescription description) {
        for (SoltenorDownloadStatusListener listener : listeners) {
            listener.soltenorDownloadFinished(description);
        }
    }

    @Override
    public void soltenorDownloadStarted(SoltenorDescription description) {
    }

    @Override
    public void soltenorDownloadProgressUpdated(SoltenorDescription description, long progress, long maxProgress) {
        for (SoltenorDownloadStatusListener listener : listeners) {
            listener.soltenorDownloadProgressUpdated(description, progress, maxProgress);
        }
    }

    @Override
    public void soltenorDownloadFailedForAsset(SoltenorDescription description, @AssetType int assetType) {
        for (SoltenorDownloadStatusListener listener : listeners) {
            listener.soltenorDownloadFailedForAsset(description, assetType);
        }
    }

    @Override
    public void soltenorDownloadFinished(SoltenorDescription description) {
        // Uses the same loop as a finish found in isDownloadNeeded, so listeners get one callback
        // both for a service download and for a download that was not needed.
        notifyDownloadFinished(description);
    }

    @Override
    public void soltenorDownloadFailed(SoltenorDescription description, Throwable throwable) {
        for (SoltenorDownloadStatusListener listener : listeners) {
            listener.soltenorDownloadFailed(description, throwable);
        }
    }
}
