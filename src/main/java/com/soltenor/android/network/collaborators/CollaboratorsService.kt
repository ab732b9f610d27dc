/*
 * Declares the Retrofit calls for an item's sharing permissions, and each path's {oid} is filled
 * from the oid argument. Individual permissions are listed, changed with PUT, and removed by
 * sending a CollaboratorPermission as the body of a DELETE. The organization-wide permission is
 * set or removed on its own path.
 */
package com.soltenor.android.network.collaborators

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path

interface CollaboratorsService {
    @GET(COLLABORATOR_API)
    fun getCollaborators(@Path(OID) oid: String): Call<List<Collaborator>>

    @GET("$COLLABORATOR_API?include_organization_permission=true")
    fun getCollaboratorsWithOrgPermission(@Path(OID) oid: String): Call<CollaboratorsWithOrgPermission>

    @PUT(COLLABORATOR_API)
    fun updateCollaboratorPermission(@Path(OID) oid: String, @Body collaboratorPermission: CollaboratorPermission): Call<List<Collaborator>>

    @HTTP(method = "DELETE", path = COLLABORATOR_API, hasBody = true)
    fun deleteCollaborator(@Path(OID) oid: String, @Body collaboratorPermission: CollaboratorPermission): Call<Unit>

    @PUT(ORGANIZATION_API)
    fun updateOrgPermission(@Path(OID) oid: String, @Body permission: String): Call<OrganizationPermission>

    @DELETE(ORGANIZATION_API)
    fun deleteOrgPermission(@Path(OID) oid: String): Call<Unit>

    companion object {
        const val OID = "oid"
        const val COLLABORATOR_API = "/api/v1/share/{oid}/permissions/"
        const val ORGANIZATION_API = "/api/v1/share/{oid}/organization-permission/"
    }
}
