/*
 * Receives each life-cycle event of one download, together with the parameters that started it. In
 * SoltenorDownloader, stopped and canceled still arrive after a cancel, while the other events it
 * sends are dropped.
 */
package com.soltenor.android.service.offlinesave;

import androidx.annotation.IntRange;

/**
 * SoltenorDownloader delivers these on the main thread. The progress percentage is kept between 0 and
 * 100.
 */
public interface SoltenorDownloadStatusListener {
    void downloadProgressUpdated(SoltenorDownloadParameters downloadParams, @IntRange(from = 0L, to = 100L) int progressPercentage);

    void downloadStarted(SoltenorDownloadParameters downloadParams);

    void downloadStopped(SoltenorDownloadParameters downloadParams);

    /**
     * OfflineSaveInfo carries the XML revision, the elapsed time, the asset bytes, and flags for
     * streaming video and failed assets.
     */
    void downloadFinished(SoltenorDownloadParameters downloadParams, OfflineSaveInfo offlineSaveInfo);

    void downloadFailed(SoltenorDownloadParameters downloadParams, Throwable t);

    void downloadCanceled(SoltenorDownloadParameters downloadParams);

    void downloadQueued(SoltenorDownloadParameters downloadParams);
}
