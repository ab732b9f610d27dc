package com.soltenor.android.folders

import com.soltenor.android.network.folders.SoltenorFolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import serialization.Serializer
import java.io.IOException

/**
 * Stores folder lists as JSON strings through a Moshi adapter built for List<SoltenorFolder>.
 */
class SoltenorFoldersSerializer(moshi: Moshi) : Serializer {
    var adapter: JsonAdapter<List<SoltenorFolder>> = moshi.adapter(Types.newParameterizedType(List::class.java, SoltenorFolder::class.java))

    override fun toString(o: Any?): String? {
        // The cast checks only for a non-null List. Null or a non-List throws here, and element
        // types are not checked.
        @Suppress("UNCHECKED_CAST")
        return toString(o as List<SoltenorFolder>)
    }

    override fun fromString(data: String): List<SoltenorFolder> {
        // A JSON null or an IOException from malformed input both yield an empty list, so callers
        // never get null.
        return try {
            adapter.fromJson(data) ?: emptyList()
        } catch (e: IOException) {
            emptyList<SoltenorFolder>()
        }
    }

    fun toString(what: List<SoltenorFolder>): String {
        return adapter.toJson(what)
    }

}
