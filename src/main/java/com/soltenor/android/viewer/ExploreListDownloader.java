/*
 * Implements SoltenorListDownloader for the explore list by chaining two requests on one spice
 * manager. The handler classes share this object's package-private state: they read spiceManager
 * and downloaderContext and write totalSoltenorCount. Each call to init or sync writes an INITIATE
 * row to the explore table, and the first-step handler later adds a SUCCESSFUL or FAIL row.
 */
package com.soltenor.android.viewer;

import com.octo.android.robospice.a_2;
import com.soltenor.android.base.network.prezilist.ISoltenorListDownloaderContext;
import com.soltenor.android.base.network.prezilist.SoltenorListDownloader;
import com.soltenor.android.base.network.request.WeLikeRequest;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.DownloadStatus;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads in two steps: init fetches a list of oids, WeLikeRequestHandler then requests the
 * soltenor objects for them, and SoltenorObjectRequestHandler stores the count and notifies
 * downloaderContext.
 */
public class ExploreListDownloader implements SoltenorListDownloader {

    /**
     * Package-visible so that both handler classes log through the same logger.
     */
    static final Logger LOG = LoggerFactory.getLogger(ExploreListDownloader.class);

    /**
     * Stays 0 until the second request succeeds. Only SoltenorObjectRequestHandler updates it.
     */
    int totalSoltenorCount = 0;

    /**
     * Package-private so that WeLikeRequestHandler can submit the second request on it.
     */
    a_2 spiceManager;
    /**
     * Receives the final list or the error from the handlers, and no other results.
     */
    ISoltenorListDownloaderContext downloaderContext;

    public ExploreListDownloader(a_2 spiceManager, ISoltenorListDownloaderContext downloaderContext) {
        this.downloaderContext = downloaderContext;
        this.spiceManager = spiceManager;
    }

    @Override
    public void init(boolean automated) {
        WeLikeRequest request = new WeLikeRequest(UserLogging.getResourcePerfLogger());
        // The request is submitted before the INITIATE row is written, and the handler also
        // receives the automated flag so its outcome row uses the same trigger.
        spiceManager.execute(request, new ExploreListDownloader$WeLikeRequestHandler(this, automated));
        if(automated) {
            UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST, Trigger.MACHINE, Action.DOWNLOAD, DownloadStatus.INITIATE);
        } else {
            UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST, Trigger.PULL, Action.REFRESH, DownloadStatus.INITIATE);
        }

    }

    @Override
    public void sync(boolean automated) {
        // Starts a full new two-step download. Until its second step succeeds,
        // getTotalSoltenorCount keeps returning the previous count.
        init(automated);
    }

    @Override
    public void cancelAllRequests() {
        // Both handlers drop a failure that arrives as RequestCancelledException, so
        // downloaderContext gets no error callback from cancelled requests.
        spiceManager.cancelAllRequests();
    }

    @Override
    public int getTotalSoltenorCount() {
        // Returns 0 before any second step has succeeded, and the size of the last received list
        // afterwards.
        return totalSoltenorCount;
    }
}
