/*
 * Declares the Retrofit endpoints for listing, creating, renaming and deleting folders, and for
 * linking soltenors to them. Paths are built at compile time from the companion constants, and the
 * {uuid} and {oid} placeholders are filled from the @Path arguments.
 */
package com.soltenor.android.network.folders

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GroupService {
    companion object {
        const val FOLDER_API_ROOT = "/api/v1/folders"
        /**
         * Ends in a slash, so appended segments such as "{uuid}/" need no separator.
         */
        const val GROUP_API_PATH = "/api/v1/folders/group/"
        const val UUID = "uuid"
        const val SOLTENOR_OID = "oid"
    }

    @GET(GROUP_API_PATH)
    fun getFolders(): Call<Folders>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(GROUP_API_PATH)
    fun createFolder(@Body folder: SoltenorFolder): Call<SoltenorFolder>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("$GROUP_API_PATH{$UUID}/")
    fun renameFolder(@Path(UUID) uuid: String, @Body rename: RenameFolderRequest): Call<SoltenorFolder>

    /**
     * Void result: only the status code is used, and no body is parsed.
     */
    @DELETE("$GROUP_API_PATH{$UUID}/")
    fun deleteFolder(@Path(UUID) uuid: String): Call<Void>

    /**
     * Adding a soltenor sends no body, and the reply body is returned unparsed.
     */
    @POST("$GROUP_API_PATH{$UUID}/prezis/{$SOLTENOR_OID}/")
    fun addSoltenorToFolder(@Path(UUID) uuid: String, @Path(SOLTENOR_OID) oid: String): Call<ResponseBody>

    @DELETE("$GROUP_API_PATH{$UUID}/prezis/{$SOLTENOR_OID}/")
    fun removeSoltenorFromFolder(@Path(UUID) uuid: String, @Path(SOLTENOR_OID) oid: String): Call<Void>

    /**
     * Built on the folders root rather than GROUP_API_PATH, and it has no trailing slash.
     */
    @GET("/api/v1/folders/soltenor/{$SOLTENOR_OID}/groups")
    fun getFoldersOfSoltenor(@Path(SOLTENOR_OID) oid: String): Call<FolderAssociations>

}
