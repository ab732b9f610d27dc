/*
 * Declares Retrofit endpoints to list, fetch, create and update share links; each method builds a
 * Call that runs only when executed or enqueued.
 */
package com.soltenor.android.network.share

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SoltenorLinkService {
    @GET("/api/v1/prezilink/")
    fun getRevocableShareLinkList(
            @Query("soltenor_oid") soltenorOid: String
    ): Call<List<RevocableShareLinkInfo>>

    @GET("/api/v1/prezilink/{token}/")
    fun getRevocableShareLinkInfoByToken(
            @Path("token") token: String
    ): Call<RevocableShareLinkInfo>

    /**
     * The query is fixed in the relative URL, so every call adds include_sharer=true after the
     * token.
     */
    @GET("/api/v1/prezilink/{token}/?include_sharer=true")
    fun getRevocableShareLinkInfoByTokenWithSharerName(
            @Path("token") token: String
    ): Call<RevocableShareLinkInfo>

    @POST("/api/v1/prezilink/")
    fun generateRevocableShareLink(@Body body: RevocableShareRequestBody): Call<RevocableShareLinkInfo>

    /**
     * Targets one link by link_id and sends the update body, which can set revoked.
     */
    @PUT("/api/v1/prezilink/{link_id}/")
    fun updateRevocableShareLink(
            @Path("link_id") linkId: String,
            @Body body: RevocableShareUpdateRequestBody
    ): Call<RevocableShareLinkInfo>
}
