/*
 * Keeps a list sized to the user's total count, filled with placeholders, and overwrites one slice
 * of it for each downloaded page. sync builds a request for soltenorPageToLoad and passes it to
 * spiceManager along with a SoltenorListRequestHandler. When page 1 succeeds, the handler learns
 * the total and the page size and adds the placeholders; then addItems writes the page, the page
 * counter advances and the request field is cleared. init resets all paging state before syncing,
 * and cancelAllRequests clears the request field so that a later sync can start. The handler reads
 * and writes the downloader's package fields directly.
 */
package com.soltenor.android.viewer;

import com.octo.android.robospice.a_2;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.base.network.prezilist.ISoltenorListDownloaderContext;
import com.soltenor.android.base.network.prezilist.SoltenorListDownloader;
import com.soltenor.android.base.network.request.MySoltenorListRequest;
import com.soltenor.android.base.network.request.model.SoltenorList;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.DownloadStatus;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.service.Personality;
import com.soltenor.android.service.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the user's list page by page into a list pre-filled with placeholder SoltenorDescription
 * elements. Only one request is in flight at a time.
 */
public class MySoltenorListDownloader implements SoltenorListDownloader {
    private static final Logger LOG = LoggerFactory.getLogger(MySoltenorListDownloader.class);

    List<SoltenorDescription> descriptions;
    MySoltenorListRequest soltenorListRequest;
    /**
     * A value of -1 means the total is unknown until page 1 arrives, and sync then always fetches.
     */
    int totalSoltenorCount = -1;
    int soltenorPageToLoad = 1;//first page
    /**
     * Starts at 1 and is replaced by the size of page 1; both sync and addItems use it to find
     * where a page begins.
     */
    int itemsPerPage = 1;//number of prezis per page
    private a_2 spiceManager;
    ISoltenorListDownloaderContext context;

    public MySoltenorListDownloader(a_2 spiceManager,
                                 ISoltenorListDownloaderContext context) {
        this.context = context;
        this.spiceManager = spiceManager;
        descriptions = new ArrayList<SoltenorDescription>();
    }

    @Override
    public void init(boolean automated) {
        // Resets everything so that the sync below requests page 1 with an unknown total.
        descriptions.clear();
        soltenorListRequest = null;
        totalSoltenorCount = -1;
        soltenorPageToLoad = 1;
        itemsPerPage = 1;

        sync(automated);

        // Reads totalSoltenorCount right after sync returns, which is still -1 if the reply has
        // not been handled yet.
        UserLogging.setTotalSoltenorCount(getTotalSoltenorCount());
    }

    final void addItems(List<SoltenorDescription> items) {
        // The start slot is the page index times the page size, for example page 3 with 20 per
        // page gives slot 40.
        int startPosition = (soltenorPageToLoad - 1) * itemsPerPage;

        // A page is written only if it fits within the total: with a total of 45, start 40 and 5
        // items, 45 >= 45 fills slots 40 to 44, while 6 items would be dropped whole and nothing
        // would be notified.
        if (totalSoltenorCount >= items.size() + startPosition) {
            for (int i = 0; i < items.size(); i++) {
                descriptions.set(startPosition + i, items.get(i));
            }
            context.onSoltenorListChanged(descriptions);
        }
    }

    @Override
    public void sync(boolean automated) {
        SessionManager sessionManager = Personality.getSessionManager();
        // A non-null soltenorListRequest marks a request in flight and blocks a second one.
        if (sessionManager != null && sessionManager.isLoggedIn() && soltenorListRequest == null) {
            // The number of slots covered by the pages before the one about to be loaded.
            int downloadedCount = (soltenorPageToLoad - 1) * itemsPerPage;

            // Fetches when the total is unknown, or when it is positive and the earlier pages have
            // not reached it; a total of 0 stops further fetches. With a total of 45 and 20 per
            // page, page 3 gives 40 < 45 and is fetched, while page 4 gives 60 and is not.
            if (totalSoltenorCount < 0 || (totalSoltenorCount > 0 && downloadedCount < totalSoltenorCount)) {
                // The request stays in this field until the handler or cancelAllRequests clears
                // it, and that is what blocks the next sync.
                soltenorListRequest = new MySoltenorListRequest(null);
                soltenorListRequest.setPage(soltenorPageToLoad);

                if (automated)
                    UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_LIST, Trigger.MACHINE, Action.DOWNLOAD, DownloadStatus.INITIATE);
                else
                    UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_LIST, Trigger.PULL, Action.REFRESH, DownloadStatus.INITIATE);

                spiceManager.execute(soltenorListRequest, new SoltenorListRequestHandler(this, automated));
            }
        }
    }

    @Override
    public void cancelAllRequests() {
        LOG.debug("Cancel my soltenor list and thumbnails requests");

        // Cancels every request on the shared spiceManager, not only the list request.
        spiceManager.cancelAllRequests();

        // Cleared here because a cancellation failure leaves the field set in the handler.
        soltenorListRequest = null;
    }

    @Override
    public int getTotalSoltenorCount() {
        return totalSoltenorCount;
    }

    /**
     * Before page 1 is handled the list is empty, so this returns 0.
     */
    public int getAvailableSoltenorCount() {
        // Elements equal to a fresh SoltenorDescription count as placeholders not loaded yet.
        return descriptions.size() - Collections.frequency(descriptions, new SoltenorDescription());
    }

    public int getSoltenorPageToLoad() {
        return soltenorPageToLoad;
    }

    /**
     * Moves the page pointer that both sync and addItems use to compute offsets.
     */
    public void setSoltenorPageToLoad(int pageToLoad) {
        soltenorPageToLoad = pageToLoad;
    }

    static class SoltenorListRequestHandler implements c<SoltenorList> {
        final MySoltenorListDownloader downloader;
        private final Logger log;
        /**
         * Chooses which log pair each callback records: machine download when true, pull refresh
         * when false.
         */
        private boolean automated;

        public SoltenorListRequestHandler(MySoltenorListDownloader downloader, boolean automated) {
            this.downloader = downloader;
            this.log = LoggerFactory.getLogger(SoltenorListRequestHandler.class);
            this.automated = automated;
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            log.error("Soltenor list request failed", spiceException);

            // A cancellation leaves the request field and the context untouched; any other failure
            // clears the field, so the next sync retries the same page, and reports the error. The
            // failure is logged in both cases.
            if (!(spiceException instanceof RequestCancelledException)) {
                downloader.soltenorListRequest = null;
                downloader.context.onSoltenorListRequestError(spiceException);
            }

            if (automated)
                UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_LIST, Trigger.MACHINE, Action.DOWNLOAD, DownloadStatus.FAIL);
            else
                UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_LIST, Trigger.PULL, Action.REFRESH, DownloadStatus.FAIL);
        }

        @Override
        public void onRequestSuccess(SoltenorList soltenorList) {
            log.debug("Soltenor list request succeeded. List size: {}",
                    soltenorList.getSoltenorDescriptions().size());
            // Only the first page sets the total and the page size; later pages reuse them.
            if (downloader.soltenorPageToLoad == 1)
                fillDescriptionsWithDummyElements(soltenorList);

            // The order matters: addItems uses soltenorPageToLoad before it is incremented, and
            // the request field is cleared last.
            downloader.addItems(soltenorList.getSoltenorDescriptions());
            downloader.soltenorPageToLoad++;
            downloader.soltenorListRequest = null;

            if (automated)
                UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_LIST, Trigger.MACHINE, Action.DOWNLOAD, DownloadStatus.SUCCESSFUL);
            else
                UserLogging.logToSoltenorListTable(AppObject.SOLTENOR_LIST, Trigger.PULL, Action.REFRESH, DownloadStatus.SUCCESSFUL);
        }

        private void fillDescriptionsWithDummyElements(SoltenorList soltenorList) {
            downloader.totalSoltenorCount = soltenorList.getUserPrezisTotalCount();
            // The page size comes from the length of page 1; for example, a first page of 20 items
            // with a total of 45 sets the size to 20 and adds 45 placeholders.
            downloader.itemsPerPage = soltenorList.getSoltenorDescriptions().size();

            // Appends one placeholder for each counted item; since init clears the list first, the
            // list size then equals the total.
            for (int i = 0; i < downloader.totalSoltenorCount; i++) {
                downloader.descriptions.add(new SoltenorDescription());
            }

            UserLogging.setTotalSoltenorCount(downloader.totalSoltenorCount);
        }
    }
}
