/*
 * Converts lists of SoltenorDescription to and from JSON for the dual cache, using one Moshi
 * adapter built in the constructor, and returns an empty list when reading fails.
 */
package com.soltenor.android.application.migration.list

import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer
import java.io.IOException

class SoltenorDescriptionListSerializer(moshi: Moshi) : CacheSerializer<List<SoltenorDescription>> {
    var adapter: JsonAdapter<List<SoltenorDescription>>

    init {
        adapter = moshi.adapter(Types.newParameterizedType(List::class.java, SoltenorDescription::class.java))
    }

    /**
     * JVM callers see this as toStringOfAny; a non-List argument throws ClassCastException.
     */
    @JvmName("toStringOfAny")
    fun toString(`object`: Any): String {
        return toString(`object` as List<SoltenorDescription>)
    }

    override fun fromString(data: String): List<SoltenorDescription> {
        try {
            // Both a null parse result and an IOException yield an empty list, never null.
            return adapter.fromJson(data) ?: listOf<SoltenorDescription>()
        } catch (e: IOException) {
            return listOf<SoltenorDescription>()
        }

    }

    override fun toString(what: List<SoltenorDescription>): String {
        return adapter.toJson(what)
    }
}
