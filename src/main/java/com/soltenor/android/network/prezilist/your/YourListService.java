/*
 * Declares one Retrofit GET call whose fixed query string asks for mine=true presentations,
 * ordered by modified_at, with a limit of 5000.
 */
package com.soltenor.android.network.prezilist.your;

import com.soltenor.android.network.prezilist.Prezis;

import retrofit2.Call;
import retrofit2.http.GET;

public interface YourListService {
    @GET("/api/v3/presentation/?mine=true&order_by=-modified_at&filter_by=all&include_permissions=1&format=json&limit=5000")
    Call<Prezis> prezis();
}
