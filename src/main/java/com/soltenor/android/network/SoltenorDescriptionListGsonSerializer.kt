/*
 * A Gson cache serializer that always tries to read data as a List<SoltenorDescription> first and
 * casts the result to T. Only when that parse throws does it retry with a type token for T.
 */
package com.soltenor.android.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import java.lang.reflect.Type
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer

class SoltenorDescriptionListGsonSerializer<T>(private val gson: Gson) : CacheSerializer<T> {

    private val type: Type = object : TypeToken<List<SoltenorDescription>>() {}.type

    @Suppress("UNCHECKED_CAST")
    override fun fromString(data: String): T {
        return try {
           // The cast is unchecked and erased, so when T is not a list, the mismatch only shows up
           // later at the caller as a ClassCastException.
           gson.fromJson<List<SoltenorDescription>>(data, type) as T
        } catch (ex: JsonParseException) {
            // This fallback runs only when Gson cannot parse the data as a SoltenorDescription list.
            gson.fromJson<T>(data, object : TypeToken<T>() {}.type)
        }
    }

    override fun toString(obj: T): String = gson.toJson(obj)
}
