/*
 * A Retrofit converter that throws the response body away by closing it and yields Unit.
 */
package com.soltenor.android.network

import okhttp3.ResponseBody
import retrofit2.Converter

class UnitConverter : Converter<ResponseBody, Unit> {
    override fun convert(value: ResponseBody) = value.close()
}
