/*
 * Handles the first download step, the request for a list of oids. Each outcome writes one row to
 * the explore table: MACHINE and DOWNLOAD when the download was automated, PULL and REFRESH
 * otherwise. On success it submits a second request for the objects behind those oids, built with
 * the EXPLORE_PAGE_LIST service URL, and hands the result to SoltenorObjectRequestHandler. On
 * failure it passes the error to the downloader's context, except when the request was cancelled.
 */
package com.soltenor.android.viewer;

import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.base.network.ServiceSettings;
import com.soltenor.android.base.network.ServiceSettings$Service;
import com.soltenor.android.base.network.request.SoltenorObjectRequest;
import com.soltenor.android.base.network.request.model.StringList;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.DownloadStatus;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;

class ExploreListDownloader$WeLikeRequestHandler implements c<StringList> {
    final ExploreListDownloader downloader;
    /**
     * Selects the trigger and action of every log row, so they match the INITIATE row that init
     * wrote for the same download.
     */
    private boolean automated;

    public ExploreListDownloader$WeLikeRequestHandler(ExploreListDownloader downloader, boolean automated) {
        this.downloader = downloader;
        this.automated = automated;
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        ExploreListDownloader.LOG.error("WeLike soltenor list oids download failed", exception);
        if (this.automated) {
            UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST, Trigger.MACHINE, Action.DOWNLOAD, DownloadStatus.FAIL);
        } else {
            UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST, Trigger.PULL, Action.REFRESH, DownloadStatus.FAIL);
        }
        // A cancelled request is still logged as FAIL above, but downloaderContext is not told
        // about it.
        if (exception instanceof RequestCancelledException) {
            return;
        }
        this.downloader.downloaderContext.onSoltenorListRequestError(exception);
    }

    @Override
    public void onRequestSuccess(StringList oids) {
        ExploreListDownloader.LOG.debug("WeLike soltenor list oids download succeeded (size:{})", Integer.valueOf(oids.getList().size()));
        if (this.automated) {
            UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST, Trigger.MACHINE, Action.DOWNLOAD, DownloadStatus.SUCCESSFUL);
        } else {
            UserLogging.logToExploreTable(AppObject.EXPLORE_SOLTENOR_LIST, Trigger.PULL, Action.REFRESH, DownloadStatus.SUCCESSFUL);
        }
        // Runs on the same spiceManager as the first step. The new handler receives the downloader
        // so that it can set totalSoltenorCount and notify the context.
        this.downloader.spiceManager.execute(new SoltenorObjectRequest(ServiceSettings.getServiceURL(ServiceSettings$Service.EXPLORE_PAGE_LIST), oids, UserLogging.getResourcePerfLogger()), new ExploreListDownloader$SoltenorObjectRequestHandler(this.downloader));
    }
}
