/*
 * Fetches the explore list by chaining two asynchronous calls on the injected service, the second
 * started only from inside the first one's success callback. A failure from either call goes
 * straight to the caller's callback, so when the oid request fails the description request is
 * never made. On success the caller receives just the list carried in the second response.
 */
package com.soltenor.android.viewer.list.explore;

import androidx.annotation.NonNull;

import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.SoltenorListDownloader;
import com.soltenor.android.network.prezilist.Prezis;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.explore.ExploreListService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the explore list in two requests: first the soltenor oids, then the descriptions for those
 * oids.
 */
public class ExploreListDownloader implements SoltenorListDownloader {
    /**
     * Returned by getType to identify this downloader.
     */
    private static final String TYPE = "explore_list";

    private final ExploreListService exploreListService;

    public ExploreListDownloader(ExploreListService exploreListService) {
        this.exploreListService = exploreListService;
    }

    @Override
    public void getList(final NetworkCallback<List<SoltenorDescription>> callback) {
        exploreListService.soltenorOids().enqueue(new NetworkCallback<List<String>>() {
            @Override
            public void onSuccess(@NonNull List<String> soltenorOids) {
                // The oids are joined with semicolons into one query value, so ["a", "b", "c"]
                // becomes "a;b;c".
                String oidList = StringUtils.join(soltenorOids, ";");
                exploreListService.prezis(oidList).enqueue(new NetworkCallback<Prezis>() {
                    @Override
                    public void onSuccess(@NonNull Prezis prezis) {
                        // Only the list inside the response object reaches the caller, not the
                        // wrapper.
                        callback.onSuccess(prezis.getList());
                    }
                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        callback.onFailure(e);
                    }
                });
            }
            @Override
            public void onFailure(@NonNull Throwable e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
