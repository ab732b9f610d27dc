/*
 * Runs offline downloads one at a time. onStartCommand turns download and cancel intents into
 * enqueue and cancel calls on a first-in, first-out queue. startNext takes the head and runs its
 * SoltenorDownloader on a single worker thread, and each end callback (stopped, finished, failed,
 * canceled) of the shared statusListener calls downloadEnded, which starts the next entry.
 * currentParams and currentDownloader describe the running download, and stopIfIdle stops the
 * service once nothing runs or waits. Bound clients reach the listener set, the current progress
 * and the queued oids through LocalBinder's binding.
 */
package com.soltenor.android.service.offlinesave;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.notification.DownloadNotificationHandler;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.resource.ResourceProvider;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * Keeps prezis offline: each download intent queues one soltenor, and a single worker thread runs
 * their SoltenorDownloader one after another. Progress goes to the notifications and to the status
 * listeners registered through the LocalBinder; a finished download marks the soltenor OFFLINE.
 */
public class OfflineSaveService extends Service {
    /**
     * The action alone tells download from cancel; both intents carry the parameters under
     * EXTRA_DOWNLOAD_PARAMS.
     */
    private static final String ACTION_DOWNLOAD = "com.soltenor.android.service.offlinesave.DOWNLOAD";
    private static final String ACTION_CANCEL = "com.soltenor.android.service.offlinesave.CANCEL";
    private static final String EXTRA_DOWNLOAD_PARAMS = "SOLTENOR_DOWNLOAD_PARAMS";

    /**
     * These injected fields are filled by the component in onCreate, so they are null until then.
     */
    @Inject
    ResourceProvider resourceProvider;
    @Inject
    SoltenorLoader soltenorLoader;
    @Inject
    ImageLoader imageLoader;
    @Inject
    ThumbnailColorsStore thumbnailColorsStore;
    @Inject
    DownloadNotificationHandler notificationHandler;
    @Inject
    SoltenorStateStorage soltenorStateStorage;
    @Inject
    SoltenorDocumentParser documentParser;

    /**
     * A single thread, so at most one download body runs at a time; onDestroy interrupts it with
     * shutdownNow.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Holds the waiting downloads in arrival order, without the running one; enqueue keeps each
     * oid at most once across queue and currentParams.
     */
    private final LinkedList<SoltenorDownloadParameters> queue = new LinkedList<>();
    /**
     * A LinkedHashSet notifies in registration order, and a listener registered twice is still
     * notified once.
     */
    private final Set<SoltenorDownloadStatusListener> statusListeners = new LinkedHashSet<>();
    private final LocalBinder binder = new LocalBinder();

    /**
     * currentParams is non-null while a download is running, and downloadEnded compares it by
     * identity, not by oid.
     */
    private SoltenorDownloadParameters currentParams;
    private SoltenorDownloader currentDownloader;

    public static Intent createDownloadIntent(Context context, SoltenorDownloadParameters downloadParameters) {
        Intent intent = new Intent(context, OfflineSaveService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_DOWNLOAD_PARAMS, downloadParameters);
        return intent;
    }

    public static Intent constructCancelIntent(Context context, SoltenorDownloadParameters downloadParameters) {
        Intent intent = new Intent(context, OfflineSaveService.class);
        intent.setAction(ACTION_CANCEL);
        intent.putExtra(EXTRA_DOWNLOAD_PARAMS, downloadParameters);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ViewerApplication) getApplication()).getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without parameters, changes nothing, and stopIfIdle may then end
        // an idle service.
        SoltenorDownloadParameters params = intent != null ? intent.<SoltenorDownloadParameters>getParcelableExtra(EXTRA_DOWNLOAD_PARAMS) : null;
        if (params != null) {
            // Any action other than ACTION_CANCEL, including none, is treated as a download
            // request.
            if (ACTION_CANCEL.equals(intent.getAction())) {
                cancel(params);
            } else {
                enqueue(params);
            }
        }
        // Stops the service when nothing runs or waits, e.g. after a cancel intent for an unknown
        // oid reaches an idle service.
        stopIfIdle();
        // START_NOT_STICKY: if the system kills the process, it does not restart the service, so
        // queued downloads are then lost.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The running download is cancelled before the worker is interrupted.
        if (currentDownloader != null) {
            currentDownloader.cancel();
        }
        worker.shutdownNow();
        super.onDestroy();
    }

    private void enqueue(SoltenorDownloadParameters params) {
        // The check is by oid, so a second request for a soltenor that runs or waits is dropped
        // without any callback.
        String oid = params.getSoltenorDescription().getOid();
        if (isCurrent(oid) || indexInQueue(oid) >= 0) {
            return;
        }
        queue.add(params);
        // When idle, the queue was empty, so startNext polls this same entry; otherwise listeners
        // hear that it waits, e.g. A running, B added gives downloadQueued(B).
        if (currentParams == null) {
            startNext();
        } else {
            statusListener.downloadQueued(params);
        }
    }

    private void cancel(SoltenorDownloadParameters params) {
        String oid = params.getSoltenorDescription().getOid();
        // The queue moves on only when the downloader reports an end through statusListener;
        // cancelling it here does not clear currentParams directly.
        if (isCurrent(oid)) {
            currentDownloader.cancel();
        } else {
            int index = indexInQueue(oid);
            if (index >= 0) {
                // The removed entry is not currentParams, so the downloadEnded call inside
                // downloadCanceled leaves the running download alone.
                statusListener.downloadCanceled(queue.remove(index));
            }
        }
    }

    private void startNext() {
        // poll returns null on an empty queue, which marks the service idle.
        currentParams = queue.poll();
        if (currentParams == null) {
            currentDownloader = null;
            stopIfIdle();
            return;
        }
        // A fresh AssetDownloader is built for each download.
        final SoltenorDownloader downloader = SoltenorDownloader.newInstance(soltenorLoader,
                new AssetDownloader(resourceProvider, thumbnailColorsStore), documentParser, currentParams, soltenorStateStorage);
        // Set before execute, so cancel and getCurrentDownloadProgress see the new downloader at
        // once.
        currentDownloader = downloader;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                downloader.download(statusListener);
            }
        });
    }

    /**
     * Called on the main thread when a download reached its end: the next queued one starts.
     */
    private void downloadEnded(SoltenorDownloadParameters params) {
        // Only the end of the current download advances the queue; a callback for a removed queued
        // entry, or a repeated end callback, is ignored.
        if (currentParams == params) {
            startNext();
        }
    }

    private void stopIfIdle() {
        if (currentParams == null && queue.isEmpty()) {
            stopSelf();
        }
    }

    private boolean isCurrent(String oid) {
        return currentParams != null && currentParams.getSoltenorDescription().getOid().equals(oid);
    }

    /**
     * Linear scan by oid; -1 when the oid is absent.
     */
    private int indexInQueue(String oid) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getSoltenorDescription().getOid().equals(oid)) {
                return i;
            }
        }
        return -1;
    }

    private int numberOfTasks() {
        // Counts the running download too, e.g. two queued plus one running shows 3 in the
        // notification.
        return queue.size() + (currentParams != null ? 1 : 0);
    }

    private List<SoltenorDownloadStatusListener> listeners() {
        // Iterating a copy lets a listener unregister during a callback without a
        // ConcurrentModificationException from the set.
        return new ArrayList<>(statusListeners);
    }

    /**
     * SoltenorDownloader calls these on the main thread; each is passed on to the notifications and
     * to the bound listeners.
     */
    private final SoltenorDownloadStatusListener statusListener = new SoltenorDownloadStatusListener() {
        @Override
        public void downloadProgressUpdated(SoltenorDownloadParameters downloadParams, int progressPercentage) {
            notificationHandler.showDownloadInProgressNotification(downloadParams, numberOfTasks(), progressPercentage);
            for (SoltenorDownloadStatusListener listener : listeners()) {
                listener.downloadProgressUpdated(downloadParams, progressPercentage);
            }
        }

        @Override
        public void downloadStarted(SoltenorDownloadParameters downloadParams) {
            notificationHandler.showDownloadStartedNotification(downloadParams, numberOfTasks());
            for (SoltenorDownloadStatusListener listener : listeners()) {
                listener.downloadStarted(downloadParams);
            }
        }

        @Override
        public void downloadStopped(SoltenorDownloadParameters downloadParams) {
            notificationHandler.dismissNotification(downloadParams.getSoltenorDescription());
            // downloadEnded runs before the listeners, so by the time they hear of the stop, the
            // next download may already be current.
            downloadEnded(downloadParams);
            for (SoltenorDownloadStatusListener listener : listeners()) {
                listener.downloadStopped(downloadParams);
            }
        }

        @Override
        public void downloadFinished(SoltenorDownloadParameters downloadParams, OfflineSaveInfo offlineSaveInfo) {
            // The soltenor is recorded as offline before the logs and notifications, so listeners
            // told of the finish see the stored state.
            soltenorStateStorage.setSoltenorOffline(downloadParams.getSoltenorDescription().getOid(), offlineSaveInfo.getXmlVersion(),
                    offlineSaveInfo.getContainsYoutube(), offlineSaveInfo.getAssetFailed());
            // Integer division turns bytes into whole kilobytes, e.g. 1536000 bytes gives 1500.
            logStatus(downloadParams, offlineSaveInfo.getDownloadTime(), offlineSaveInfo.getTotalBytesDownloaded() / 1024, UserLogging.Status.SUCCESSFUL);
            OfflineSaveLogger.INSTANCE.logKeepOfflineSuccess(downloadParams.getSoltenorDescription());
            notificationHandler.showDownloadSuccessNotification(downloadParams.getSoltenorDescription());
            downloadEnded(downloadParams);
            for (SoltenorDownloadStatusListener listener : listeners()) {
                listener.downloadFinished(downloadParams, offlineSaveInfo);
            }
        }

        @Override
        public void downloadFailed(SoltenorDownloadParameters downloadParams, Throwable t) {
            // A failure logs zero time and zero size.
            logStatus(downloadParams, 0, 0, UserLogging.Status.FAIL);
            notificationHandler.showDownloadFailedNotification(downloadParams, downloadParams.isUpdating());
            downloadEnded(downloadParams);
            for (SoltenorDownloadStatusListener listener : listeners()) {
                listener.downloadFailed(downloadParams, t);
            }
        }

        @Override
        public void downloadCanceled(SoltenorDownloadParameters downloadParams) {
            logStatus(downloadParams, 0, 0, UserLogging.Status.CANCELLED);
            notificationHandler.dismissNotification(downloadParams.getSoltenorDescription());
            downloadEnded(downloadParams);
            for (SoltenorDownloadStatusListener listener : listeners()) {
                listener.downloadCanceled(downloadParams);
            }
        }

        @Override
        public void downloadQueued(SoltenorDownloadParameters downloadParams) {
            for (SoltenorDownloadStatusListener listener : listeners()) {
                listener.downloadQueued(downloadParams);
            }
        }
    };

    private void logStatus(SoltenorDownloadParameters downloadParams, long downloadTime, long sizeKiloBytes, UserLogging.Status status) {
        // Updates of an already saved soltenor and first downloads go to separate log calls.
        if (downloadParams.isUpdating()) {
            OfflineSaveLogger.INSTANCE.logUpdateStatus(downloadParams.getSoltenorDescription(), downloadTime, sizeKiloBytes, status);
        } else {
            OfflineSaveLogger.INSTANCE.logDownloadStatus(downloadParams.getSoltenorDescription(), downloadTime, sizeKiloBytes, status);
        }
    }

    public class LocalBinder extends Binder {
        private final OfflineSaveLocalBinding binding = new OfflineSaveLocalBinding() {
            @Override
            public void registerStatusListener(SoltenorDownloadStatusListener listener) {
                statusListeners.add(listener);
            }

            @Override
            public void unregisterStatusListener(SoltenorDownloadStatusListener listener) {
                statusListeners.remove(listener);
            }

            @Nullable
            @Override
            public Pair<String, Integer> getCurrentDownloadProgress() {
                // Both fields are read once into locals, so the null check and the result use the
                // same values.
                SoltenorDownloader downloader = currentDownloader;
                SoltenorDownloadParameters params = currentParams;
                return params != null && downloader != null
                        ? new Pair<>(params.getSoltenorDescription().getOid(), downloader.getProgress()) : null;
            }

            @Override
            public List<String> getPrezisInQueue() {
                List<String> oids = new ArrayList<>();
                // Lists only waiting downloads; the running one is reported by
                // getCurrentDownloadProgress.
                for (SoltenorDownloadParameters params : queue) {
                    oids.add(params.getSoltenorDescription().getOid());
                }
                return oids;
            }
        };

        public OfflineSaveLocalBinding getBinding() {
            return binding;
        }
    }
}
