/*
 * Declares two Retrofit GET calls: one returns a list of oid strings, and the other fetches a
 * Prezis for the value substituted into the {list} path segment.
 */
package com.soltenor.android.network.prezilist.explore;

import com.soltenor.android.network.prezilist.Prezis;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ExploreListService {

    @GET("/ipad/ipad-welike/")
    Call<List<String>> soltenorOids();

    @GET("/api/v3/presentation/set/{list}/?storage_token=storage")
    Call<Prezis> prezis(@Path("list") String oidList);
}
