package com.soltenor.android.network.meeting;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * API for Meeting
 */
public interface MeetingService {
	/**
	 * Checks if the username is live, and get its live token associated
	 */
	@GET("/api/v2/meetingtoken/info/")
	Call<LiveInfo> getLiveInfo(@Query("username") String soltenorUserName);

	/**
	 * Joins the meeting of the given live token and gets its policy
	 */
	@POST("/api/v2/meeting/{token}/join/")
	Call<MeetingPolicy> getMeetingPolicy(@Path("token") String liveToken, @Body MeetingParameters meetingParameters);
}
