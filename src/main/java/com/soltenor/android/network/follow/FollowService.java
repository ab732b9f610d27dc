/*
 * Retrofit interface that fetches, in one GET request, the participant lists for the rooms named
 * in the oids query parameter.
 */
package com.soltenor.android.network.follow;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FollowService {
    @GET("/api/v1/follow/participants")
    Call<List<ParticipantsByRoom>> getParticipantsForRooms(@Query("oids") String oids);
}
