/*
 * Lets a subclass handle only two events: failure, and a generic change for one soltenor. Each of
 * the other six callbacks reads the description from its parameters and forwards it, so the
 * subclass learns which soltenor changed but not which event or progress value caused the change.
 */
package com.soltenor.android.service.offlinesave;

import androidx.annotation.IntRange;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

/**
 * Funnels every callback except failure into downloadStateChanged with the soltenor's description.
 * Progress values and save info are discarded, and subclasses must handle failure themselves.
 */
public abstract class SimpleSoltenorDownloadStatusListenerAdapter implements SoltenorDownloadStatusListener {
    public abstract void downloadStateChanged(SoltenorDescription description);

    /**
     * Kept abstract so that failure arrives with its throwable instead of being folded into
     * downloadStateChanged.
     */
    @Override
    public abstract void downloadFailed(SoltenorDownloadParameters downloadParams, Throwable throwable);

    /**
     * Fires once per dispatched progress update, and SoltenorDownloader dispatches only when
     * progress moves more than 5 points from the last value it sent.
     */
    @Override
    public void downloadProgressUpdated(SoltenorDownloadParameters downloadParams, @IntRange(from = 0, to = 100) int progressPercentage) {
        downloadStateChanged(downloadParams.getSoltenorDescription());
    }

    @Override
    public void downloadStarted(SoltenorDownloadParameters downloadParams) {
        downloadStateChanged(downloadParams.getSoltenorDescription());
    }

    @Override
    public void downloadStopped(SoltenorDownloadParameters downloadParams) {
        downloadStateChanged(downloadParams.getSoltenorDescription());
    }

    @Override
    public void downloadFinished(SoltenorDownloadParameters downloadParams, OfflineSaveInfo offlineSaveInfo) {
        downloadStateChanged(downloadParams.getSoltenorDescription());
    }

    @Override
    public void downloadCanceled(SoltenorDownloadParameters downloadParams) {
        downloadStateChanged(downloadParams.getSoltenorDescription());
    }

    @Override
    public void downloadQueued(SoltenorDownloadParameters downloadParams) {
        downloadStateChanged(downloadParams.getSoltenorDescription());
    }
}
