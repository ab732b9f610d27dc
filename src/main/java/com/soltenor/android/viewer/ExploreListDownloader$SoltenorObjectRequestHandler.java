package com.soltenor.android.viewer;

import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.base.network.request.model.SoltenorList;

/**
 * Second step: receives the soltenor objects for the oids. Unlike the first step, it writes nothing
 * to the explore table.
 */
class ExploreListDownloader$SoltenorObjectRequestHandler implements c<SoltenorList> {
    final ExploreListDownloader downloader;

    ExploreListDownloader$SoltenorObjectRequestHandler(ExploreListDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        ExploreListDownloader.LOG.error("WeLike soltenor list download failed", exception);
        // A cancellation is logged but not passed to downloaderContext.
        if (exception instanceof RequestCancelledException) {
            return;
        }
        this.downloader.downloaderContext.onSoltenorListRequestError(exception);
    }

    @Override
    public void onRequestSuccess(SoltenorList result) {
        ExploreListDownloader.LOG.debug("WeLike soltenor list download succeeded (size: {})", Integer.valueOf(result.getSoltenorDescriptions().size()));
        // The count is set before onSoltenorListChanged, so the context already sees the new total.
        this.downloader.totalSoltenorCount = result.getSoltenorDescriptions().size();
        this.downloader.downloaderContext.onSoltenorListChanged(result.getSoltenorDescriptions());
    }
}
