/*
 * Retrofit call that GETs an absolute URL, sends the PDOM version and authorization as headers,
 * and yields a SoltenorXmlResponse. The fixed marker header makes RosettaHostInterceptor swap in
 * the rosetta host.
 */
package com.soltenor.android.network.preziopen.xml

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

interface RosettaService {
    @Headers("$REPLACE_WITH_ROSETTA_HOST: true")
    @GET
    open fun getSoltenorXml(
        @Header("X-PdomVersion") pdomXmlVersion: String,
        @Header("authorization") authorization: String,
        @Url url: String
    ): Call<SoltenorXmlResponse>

    companion object {
        const val CORE_PDOM_XML_VERSION = "2"
        const val PITCH_PDOM_XML_VERSION = "2.1"
        const val REPLACE_WITH_ROSETTA_HOST = "replace_with_rosetta_host"
    }
}
