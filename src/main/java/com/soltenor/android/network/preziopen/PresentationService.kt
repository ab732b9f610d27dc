/*
 * Declares the Retrofit HTTP API for presentations, and each method returns a Call that is run
 * only when executed or enqueued. The ...WithAuth variants hit the same endpoint as their plain
 * twins and add key_type and auth_key query parameters. Response bodies are decoded into the
 * description and preziopen model types. The companion holds query and path parameter names.
 */
package com.soltenor.android.network.preziopen

import com.soltenor.android.network.prezilist.Prezis
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.StorageReadToken

import kotlin.Unit

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PresentationService {
    @GET("/api/v3/presentation/{oid}/?include_permissions=1")
    fun getDescription(
            @Path("oid") soltenorOid: String): Call<SoltenorDescription>

    /**
     * This is the same endpoint as getDescription, with key_type and auth_key added to the query.
     */
    @GET("/api/v3/presentation/{oid}/?include_permissions=1")
    fun getDescriptionWithAuth(
            @Path("oid") soltenorOid: String,
            @Query("key_type") keyType: String,
            @Query("auth_key") authKey: String): Call<SoltenorDescription>

    @DELETE("/api/v4/presentation/{oid}/")
    fun deleteSoltenor(
            @Path("oid") soltenorOid: String): Call<Unit>

    /**
     * Retrofit appends the schema_version parameter after the fixed query string.
     */
    @GET("/api/v3/presentation/?mine=true&order_by=-modified_at&filter_by=all&include_permissions=1&format=json&limit=5000")
    fun prezis(@Query(SCHEMA_VERSION) schemaType: Int): Call<Prezis>

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path instead of
     * the host root.
     */
    @GET("api/v3/group/{group_uuid}/prezis/?limit=0&include_shared_with=1&include_permissions=1")
    fun prezisInFolder(
            @Path("group_uuid") groupUuid: String,
            @Query(SCHEMA_VERSION_IN) schemaType: Int
    ): Call<Prezis>

    /**
     * StorageTokenHelper.isExpired can check the returned token before it is reused.
     */
    @GET("/api/v4/presentation/{oid}/token/read_presentation/")
    fun getToken(@Path("oid") soltenorOid: String): Call<StorageReadToken>

    @GET("/api/v4/presentation/{oid}/token/read_presentation/")
    fun getTokenWithAuth(
            @Path("oid") soltenorOid: String,
            @Query("key_type") keyType: String,
            @Query("auth_key") authKey: String): Call<StorageReadToken>

    @GET("/api/presentations/{oid}/present/url/")
    fun getPresentUrl(@Path("oid") soltenorOid: String): Call<PresentUrl>

    @POST("/api/v4/presentation-content/duplicate/")
    fun copySoltenor(@Body requestBody: SoltenorCopyRequest): Call<SoltenorCopyResponse>

    /**
     * Same endpoint as updateTitleOfSoltenor; only the request body type tells them apart.
     */
    @POST("/api/v4/presentation/")
    fun updateSoltenorPrivacy(@Body privacyChange: List<PrivacyChangeRequest>): Call<List<PrivacyChangeResponse>>

    /**
     * The body is a list, and the response keeps the list form.
     */
    @POST("/api/v4/presentation/")
    fun updateTitleOfSoltenor(@Body nameChange: List<TitleChangeRequest>): Call<List<TitleChangeResponse>>

    /**
     * Of these, only SCHEMA_VERSION and SCHEMA_VERSION_IN appear in the annotations above, and the
     * other names are written there as literals.
     */
    companion object {
        const val KEY_TYPE = "key_type"
        const val KEY_TYPE_MEETING = "meetingtoken"
        const val KEY_TYPE_PREZILINK = "prezilink"
        const val AUTH_KEY = "auth_key"

        const val SCHEMA_VERSION = "schema_version"
        const val SCHEMA_VERSION_IN = "schema_version__in"

        const val GROUP_UUID = "group_uuid"
        const val OID = "oid"
    }
}
