package com.soltenor.android.base.network.prezilist;

import com.soltenor.android.base.model.SoltenorDescription;

import java.util.Collection;

/**
 * Callback contract for a list downloader: it reports newly added descriptions, request errors and
 * how many pages remain to request.
 */
public interface ISoltenorListDownloaderContext {
    void onSoltenorListChanged(Collection<SoltenorDescription> addedPrezis);

    void onSoltenorListRequestError(Exception ex);

    void onSoltenorListPageRequest(final int remainingPageCount);
}
