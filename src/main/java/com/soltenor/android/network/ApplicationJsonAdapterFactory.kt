package com.soltenor.android.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

abstract class ApplicationJsonAdapterFactory : JsonAdapter.Factory {

    companion object {
        /**
         * This shared instance is the generated Kotshi subclass. Following Moshi's factory
         * contract, it returns null for types it cannot adapt.
         */
        val INSTANCE: ApplicationJsonAdapterFactory = KotshiApplicationJsonAdapterFactory()
    }

    /**
     * Returns adapter for the java type [type] that could also be annotated by [annotations].
     */
    abstract override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>?
}
