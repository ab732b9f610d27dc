package com.soltenor.android.network.contacts

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ContactsService {
    @GET("/contacts/")
    fun contacts() : Call<ContactsResponse>

    /**
     * The fixed pitchonly and orgmembers filters stay in the path; soltenor_oid is appended as a
     * query parameter.
     */
    @GET("/api/v1/contacts/?pitchonly=1&orgmembers=1")
    fun getContactsForSoltenor(@Query("soltenor_oid") oid : String) : Call<ContactsResponse>
}
