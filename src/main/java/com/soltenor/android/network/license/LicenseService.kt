/*
 * Retrofit API that POSTs to the desktop license endpoint, returning a License.
 */
package com.soltenor.android.network.license

import retrofit2.Call
import retrofit2.http.POST

interface LicenseService {

    @POST("/api/desktop/license/json/")
    fun license(): Call<License>
}
