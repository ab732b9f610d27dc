/*
 * Retrofit endpoints: post TrackingEvent batches, bind viewer details to a token, and read on-air
 * and view statistics.
 */
package com.soltenor.android.network.analytics

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SoltenorAnalyticsService {

    /**
     * The leading slash makes this path host-absolute, while the GET paths below are relative to
     * the base URL.
     */
    @POST("/api/v1/insights/view-events/")
    fun sendEvents(@Body events: List<TrackingEvent>?): Call<SoltenorAnalyticsResponse>

    @POST("/api/v1/insights/viewers/{token}/")
    fun identifyViewer(@Path("token") token: String?, @Body event: ViewerIdentificationEvent?): Call<Void>

    @GET("api/v1/insights/on-air-statistics/")
    fun getOnAirStatus(
        @Query("owner_id") ownerId: Long?,
        @Query("tracking_oid") trackingOid: String?
    ): Call<List<OnAirStatusResponse>>

    /**
     * The fixed query requests the counts read into ViewStats, and tracking_oid is appended to it.
     */
    @GET("api/v1/insights/view-statistics/?stats=count:session_id,count:putma_id_hash")
    fun getViewStatistics(@Query("tracking_oid") trackingOid: String?): Call<List<ViewStatisticResponse>>

}
