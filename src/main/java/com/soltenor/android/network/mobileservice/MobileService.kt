package com.soltenor.android.network.mobileservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface MobileService {

    /**
     * Retrofit URL-encodes soltenorOid before putting it into the path segment.
     */
    @GET("/api/v1/mobile/preziessentials/{oid}/")
    fun getSoltenorEssentials(@Path("oid") soltenorOid: String): Call<SoltenorEssentials>
}
