package com.soltenor.android.network

import com.soltenor.android.network.preziopen.xml.SoltenorXmlResponse
import com.soltenor.android.network.preziopen.xml.SoltenorXmlResponseConverter
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts the response bodies that are not JSON: Unit (status only) and the presentation XML.
 * Any other type is left to the next factory.
 */
class CustomConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? =
        when (type) {
            Unit::class.java -> UnitConverter()
            SoltenorXmlResponse::class.java -> SoltenorXmlResponseConverter()
            else -> null
        }

    companion object {
        @JvmStatic
        fun create(): CustomConverterFactory = CustomConverterFactory()
    }
}
