/*
 * download() blocks its calling thread on a latch while a chain of callbacks runs: the loader
 * fetches the XML to a temp path, the parser rejects documents with unknown elements and lists the
 * assets, thumbnails are appended, and AssetDownloader fetches everything into the temp folder.
 * completeDownload then moves the files into the content folder, records analytics and reports the
 * result. The callbacks share xmlRevision, hasStreamingVideo and soltenorUuid through fields, and
 * every listener event runs on the main thread. After cancel(), most events are suppressed by a
 * check made when each event runs.
 */
package com.soltenor.android.service.offlinesave;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentWrapper;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.storage.AppStorage;
import com.soltenor.android.storage.NotEnoughSpaceException;
import com.soltenor.android.utility.HasUnknownElementsException;
import com.soltenor.android.utility.StringUtils;
import com.soltenor.android.viewer.SoltenorDocument;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one soltenor's XML and assets into a temp folder, then moves them into the content
 * folder. The cancel flag is never reset, so each instance serves one download.
 */
public class SoltenorDownloader {
    /**
     * Progress is sent only when it differs from the last sent value by more than this; starting
     * from 0, a report of 5 is held back and a report of 6 goes out.
     */
    private static final int PROGRESS_UPDATE_THRESHOLD = 5;
    private final SoltenorLoader soltenorLoader;
    private final AssetDownloader assetDownloader;
    private final SoltenorDocumentParser documentParser;
    /**
     * Bound to the main looper, so listener events posted from worker threads run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SoltenorDownloadParameters downloadParams;
    private final SoltenorStateStorage soltenorStateStorage;

    // AtomicBoolean so we can check from anywhere and sync safely
    private final AtomicBoolean isCancelled = new AtomicBoolean(false);

    /**
     * Last progress value handed to the listener, compared with currentProgress to throttle
     * updates.
     */
    private final AtomicInteger lastDispatchedProgress = new AtomicInteger(0);
    /**
     * Latest raw progress from AssetDownloader, kept even when it is not dispatched, and returned
     * by getProgress.
     */
    private final AtomicInteger currentProgress = new AtomicInteger(0);

    /**
     * Read by each event runnable when it runs, not when it is posted; while it is null, events
     * are skipped.
     */
    private SoltenorDownloadStatusListener statusListener;
    /**
     * Set in initialize; completeDownload subtracts it from the current time to get the elapsed
     * time reported on finish.
     */
    private long startTime;
    private boolean hasStreamingVideo;
    private int xmlRevision;
    /**
     * Looked up from state storage by the soltenor's oid; every temp and content path below is
     * built from it.
     */
    private String soltenorUuid;

    private SoltenorDownloader(SoltenorLoader soltenorLoader, AssetDownloader assetDownloader, SoltenorDocumentParser documentParser, SoltenorDownloadParameters downloadParams, SoltenorStateStorage soltenorStateStorage) {
        this.soltenorLoader = soltenorLoader;
        this.assetDownloader = assetDownloader;
        this.documentParser = documentParser;
        this.downloadParams = downloadParams;
        this.soltenorStateStorage = soltenorStateStorage;
    }

    public static SoltenorDownloader newInstance(SoltenorLoader soltenorLoader, AssetDownloader assetDownloader, SoltenorDocumentParser documentParser, SoltenorDownloadParameters downloadParams, SoltenorStateStorage soltenorStateStorage) {
        return new SoltenorDownloader(soltenorLoader, assetDownloader, documentParser, downloadParams, soltenorStateStorage);
    }

    public void download(final SoltenorDownloadStatusListener statusListener) {
        // A downloader cancelled before starting only records the listener and reports a stop;
        // initialize is skipped and nothing loads.
        if (isCancelled()) {
            this.statusListener = statusListener;
            notifyDownloadStopped();
            return;
        }

        initialize(statusListener);

        // With no parameters, failure is reported and the method returns at once, without touching
        // the latch.
        if (downloadParams == null) {
            notifyDownloadFailed(new IllegalArgumentException("SoltenorDownloadParameters is null"));
        } else {
            soltenorUuid = soltenorStateStorage.getSoltenorUuid(downloadParams.getSoltenorDescription().getOid());
            notifyDownloadStarted();

            // Every end of the callback chain counts this down once: load failure, cancel, unknown
            // elements, asset lookup error, parse exception, or asset completion. A branch that
            // skipped it would leave download() blocked forever.
            final CountDownLatch downloadLatch = new CountDownLatch(1);

            final String tmpSoltenorPath = AppStorage.getTempSoltenorXmlPath(soltenorUuid);
            final SoltenorDescription soltenorDescription = downloadParams.getSoltenorDescription();
            soltenorLoader.loadSoltenor(tmpSoltenorPath, soltenorDescription, new SoltenorLoader.SoltenorLoadedListener() {
                @Override
                public void onSuccess(Integer revision) {
                    // The revision is stored before the cancel check and later becomes part of
                    // OfflineSaveInfo.
                    xmlRevision = revision;
                    if (!isCancelled()) {
                        try {
                            final SoltenorDocumentWrapper document = documentParser.parseDocument(tmpSoltenorPath);
                            // Documents with unknown elements are refused; the document is
                            // disposed first because nothing else will use it.
                            if (document.hasUnknownElements()) {
                                document.dispose();
                                notifyDownloadFailed(new HasUnknownElementsException());
                                downloadLatch.countDown();
                            } else {
                                // Recorded now because the document is disposed before
                                // completeDownload runs; it becomes the containsYoutube flag of
                                // the result.
                                hasStreamingVideo = document.hasStreamingVideos();
                                // Asset info arrives through a callback. Both branches dispose the
                                // document, and on success the latch is left for the asset
                                // download to release.
                                document.getAssetsInfo(new SoltenorDocument.GetAssetsInfoCallback() {
                                    @Override
                                    public void onReady(List<SoltenorDocument.AssetInfo> assets) {
                                        document.dispose();
                                        // Thumbnails join the asset list so they are fetched,
                                        // moved and counted together with the soltenor's own assets.
                                        addThumbnails(assets, soltenorDescription);
                                        downloadAssets(assets, downloadLatch);
                                    }

                                    @Override
                                    public void onError() {
                                        document.dispose();
                                        notifyDownloadFailed(new Exception("Failed to resolve assets"));
                                        downloadLatch.countDown();
                                    }
                                });
                            }
                        } catch (Throwable t) {
                            // Any throwable from parsing or from starting the asset lookup is
                            // logged and reported as a failure, and it releases the latch so
                            // download() can return.
                            CrashReporterFacade.logException(t);
                            notifyDownloadFailed(t);
                            downloadLatch.countDown();
                        }
                    } else {
                        notifyDownloadStopped();
                        downloadLatch.countDown();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    notifyDownloadFailed(t);
                    downloadLatch.countDown();
                }
            });
            // Blocks until a branch above counts down, or until the thread is interrupted.
            await(downloadLatch);
        }
    }

    /**
     * Appends the high-res thumbnail and then the low-res one, each only when its cache path is
     * not null, so the list gains zero to two entries. The list must accept add.
     */
    private void addThumbnails(List<SoltenorDocument.AssetInfo> assets, SoltenorDescription description) {
        String thumbnailCachePath = ImageLoader.getThumbnailCachePath(description, false);
        if (thumbnailCachePath != null) {
            assets.add(new SoltenorDocument.AssetInfo(thumbnailCachePath, ImageLoader.getHighResThumbnailUrl(description.getThumbnailUrl())));
        }
        String lowResThumbnailPath = ImageLoader.getThumbnailCachePath(description, true);
        if (lowResThumbnailPath != null) {
            assets.add(new SoltenorDocument.AssetInfo(lowResThumbnailPath, ImageLoader.getLowResThumbnailUrl(description.getThumbnailUrl())));
        }
    }

    private void downloadAssets(final List<SoltenorDocument.AssetInfo> assets, final CountDownLatch downloadLatch) {
        // Assets land in a per-uuid temp folder, and the content folder is untouched until
        // completeDownload moves them.
        final String tempFolder = AppStorage.getTempSoltenorFolder(soltenorUuid);
        assetDownloader.downloadAssets(downloadParams.getSoltenorDescription(), assets, tempFolder, new AssetDownloadListener() {
            @Override
            public void onProgress(int progress) {
                // Every raw value is stored first; notifyDownloadProgressChanged then decides
                // whether it is sent.
                currentProgress.set(progress);
                notifyDownloadProgressChanged();
            }

            @Override
            public void onComplete(AssetDownloadResult assetDownloadResult) {
                completeDownload(tempFolder, assets, assetDownloadResult);
                downloadLatch.countDown();
            }
        });
    }

    /**
     * The order of checks matters: a cancel wins over every asset status, running out of space
     * fails before any move, and ASSET_DOWNLOAD_FAILED still ends as finished with its failed flag
     * set. Each branch deletes the temp folder.
     */
    private void completeDownload(final String tempFolder, final List<SoltenorDocument.AssetInfo> assets, final AssetDownloadResult assetDownloadResult) {
        if (isCancelled()) {
            cleanup(tempFolder);
            notifyDownloadStopped();
        } else if (assetDownloadResult.getStatus() == AssetDownloader.Status.NOT_ENOUGH_SPACE) {
            cleanup(tempFolder);
            notifyDownloadFailed(new NotEnoughSpaceException("Ran out of space while downloading assets"));
        } else if (moveFilesToTargetFolder(tempFolder, assets, soltenorUuid)) {
            boolean failed = assetDownloadResult.getStatus() == AssetDownloader.Status.ASSET_DOWNLOAD_FAILED;
            if (failed) {
                SoltenorAnalyticsFacade.INSTANCE.logSoltenorAssetFailed();
            }
            // The logged size is the asset bytes plus the XML size, which is read from the final
            // XML path, so it exists only after the move above.
            SoltenorAnalyticsFacade.INSTANCE.logSoltenorAssetsSaved(assets.size(), assetDownloadResult.getDownloadedBytes() + getXmlSizeInBytes());
            cleanup(tempFolder);
            // The size reported to the listener counts asset bytes only, without the XML.
            notifyDownloadFinished(xmlRevision, System.currentTimeMillis() - startTime, assetDownloadResult.getDownloadedBytes(), hasStreamingVideo, failed);
        } else {
            cleanup(tempFolder);
            notifyDownloadFailed(new IOException("Couldn't move the files in " + tempFolder));
        }
    }

    /**
     * Yields 0 when the file is missing, since File.length returns 0 then, or when a
     * SecurityException blocks access.
     */
    @NonNull
    private Long getXmlSizeInBytes() {
        long xmlSize = 0;
        try {
            File xmlFile = new File(AppStorage.getSoltenorXmlPath(soltenorUuid));
            xmlSize = xmlFile.length();
        } catch (SecurityException ex) {
            // Use 0 if can't access the file for any reason.
        }
        return xmlSize;
    }

    public int getProgress() {
        return currentProgress.get();
    }

    /**
     * The flag is set before stopping AssetDownloader, so completeDownload sees the cancel and
     * cleans up. The canceled event is posted even if download() never ran, and it reaches a
     * listener only if one is set by the time it runs.
     */
    public void cancel() {
        isCancelled.set(true);
        assetDownloader.cancelDownload();
        notifyDownloadCanceled();
    }

    boolean isCancelled() {
        return isCancelled.get();
    }

    private void initialize(SoltenorDownloadStatusListener statusListener) {
        this.statusListener = statusListener;
        startTime = System.currentTimeMillis();
    }

    /**
     * On interrupt the thread's interrupt flag is restored. download() then
     * returns even though loading or asset work may still be running.
     */
    private void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * On the main thread the event runs at once, inline; on any other thread it is posted and runs
     * later, in posting order.
     */
    private void runOnUIThread(Runnable runnable) {
        if (Thread.currentThread() != mainHandler.getLooper().getThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void notifyDownloadStarted() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // A cancel that lands between the post and the run also drops this started event.
                if (statusListener != null && !isCancelled()) {
                    statusListener.downloadStarted(downloadParams);
                }
            }
        });
    }

    private void notifyDownloadFinished(final int revision, final long timeTakenInMillis, final long sizeInBytes, final boolean containsYoutube, final boolean anyFailedAsset) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null && !isCancelled()) {
                    statusListener.downloadFinished(downloadParams, new OfflineSaveInfo(revision, timeTakenInMillis, sizeInBytes, containsYoutube, anyFailedAsset));
                }
            }
        });
    }

    private void notifyDownloadFailed(final Throwable throwable) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null && !isCancelled()) {
                    statusListener.downloadFailed(downloadParams, throwable);
                }
            }
        });
    }

    private void notifyDownloadProgressChanged() {
        // Read once, so the posted runnable reports the value that passed the threshold and not a
        // newer one. For example, with 10 last sent and 16 current, the gap of 6 sends 16 and
        // records it; a later 20 gives a gap of 4 and is held back.
        final int currentProgressLocal = getProgress();
        if (Math.abs(lastDispatchedProgress.get() - currentProgressLocal) > PROGRESS_UPDATE_THRESHOLD) {
            lastDispatchedProgress.set(currentProgressLocal);
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null && !isCancelled()) {
                        statusListener.downloadProgressUpdated(downloadParams, currentProgressLocal);
                    }
                }
            });
        }
    }

    private void notifyDownloadCanceled() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Canceled and stopped skip the cancel check because they report the cancel
                // itself.
                if (statusListener != null) {
                    statusListener.downloadCanceled(downloadParams);
                }
            }
        });
    }

    private void notifyDownloadStopped() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.downloadStopped(downloadParams);
                }
            }
        });
    }

    /**
     * Removes the whole temp folder, including the temp XML if it was not moved.
     */
    private void cleanup(String tempFolder) {
        File tempFolderFile = new File(tempFolder);
        AppStorage.deleteDirectory(tempFolderFile);
    }

    /**
     * First deletes everything in the content folder except .nomedia and soltenor XML files. If a
     * move fails partway, the method returns false with the old assets already gone and only some
     * new ones in place.
     */
    private boolean moveFilesToTargetFolder(String tempFolder, List<SoltenorDocument.AssetInfo> assets, String soltenorUuid) {
        removeUnusedFiles(AppStorage.getSoltenorContentFolder(soltenorUuid));

        for (SoltenorDocument.AssetInfo asset : assets) {
            // Each asset sits in the temp folder under the md5 of its final path and is moved to
            // that path.
            final String sourceFile = createHashedFileNameForAsset(tempFolder, asset);
            try {
                AppStorage.move(sourceFile, asset.getPath());
            } catch (IOException ex) {
                return false;
            }
        }

        // The XML moves only after every asset move has succeeded.
        try {
            AppStorage.move(AppStorage.getTempSoltenorXmlPath(soltenorUuid), AppStorage.getSoltenorXmlPath(soltenorUuid));
        } catch (IOException ex) {
            return false;
        }

        return true;
    }

    private void removeUnusedFiles(String targetFolderPath) {
        // Does nothing for a null or empty path, or when listFiles gives null (no such folder) or
        // an empty array.
        if (targetFolderPath == null || targetFolderPath.isEmpty()) {
            return;
        }

        File targetFolder = new File(targetFolderPath);
        File[] files = targetFolder.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            if (!isNoMediaFile(file) && !isSoltenorFile(file)) {
                // The result of delete is ignored, and the loop goes on with the next file.
                file.delete();
            }
        }
    }

    private boolean isSoltenorFile(File file) {
        // Matches by path suffix, so both the XML and its .tmp companion are kept.
        return file.getAbsolutePath().endsWith("soltenor6.xml") || file.getAbsolutePath().endsWith("soltenor6.xml.tmp");
    }

    private boolean isNoMediaFile(File file) {
        // Keep the .nomedia file
        return file.getAbsolutePath().endsWith(".nomedia");
    }

    private String createHashedFileNameForAsset(String downloadFolder, SoltenorDocument.AssetInfo asset) {
        // Naming by the md5 of the full final path keeps the temp folder flat, with one file per
        // target path.
        return AppStorage.join(downloadFolder, StringUtils.md5(asset.getPath()));
    }
}
