package com.soltenor.android.viewer.list.your;

import androidx.annotation.NonNull;

import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.SoltenorListDownloader;
import com.soltenor.android.network.prezilist.Prezis;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.your.YourListService;

import java.util.List;

/**
 * Fetches the user's own soltenor list and hands the caller only the list of descriptions, not the
 * `Prezis` wrapper.
 */
public class YourSoltenorListDownloader implements SoltenorListDownloader {
    private final YourListService service;
    /**
     * Value returned by `getType()` to tell this downloader apart from other `SoltenorListDownloader`
     * implementations.
     */
    private static final String TYPE = "your_list";

    public YourSoltenorListDownloader(YourListService service) {
        this.service = service;
    }

    @Override
    public void getList(final NetworkCallback<List<SoltenorDescription>> callback) {
        service.prezis().enqueue(new NetworkCallback<Prezis>() {
            @Override
            public void onSuccess(@NonNull Prezis prezis) {
                // Unwrap the response here so callers never see `Prezis`.
                callback.onSuccess(prezis.getList());
            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                // Failures go to the caller unchanged.
                callback.onFailure(e);
            }
        });
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
