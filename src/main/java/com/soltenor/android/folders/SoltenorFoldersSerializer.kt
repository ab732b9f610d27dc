/*
 * Lets a dual cache keep folder lists as text: toString writes them as JSON and fromString reads
 * them back, giving an empty list when the data cannot be read.
 */
package com.soltenor.android.folders

import com.soltenor.android.network.folders.SoltenorFolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer
import java.io.IOException

/**
 * Stores folder lists as JSON strings through a Moshi adapter built for List<SoltenorFolder>.
 */
class SoltenorFoldersSerializer(moshi: Moshi) : CacheSerializer<List<SoltenorFolder>> {
    var adapter: JsonAdapter<List<SoltenorFolder>> = moshi.adapter(Types.newParameterizedType(List::class.java, SoltenorFolder::class.java))

    override fun fromString(data: String): List<SoltenorFolder> {
        return try {
            // A JSON null yields null, so it also becomes an empty list; only IOException is
            // caught.
            adapter.fromJson(data) ?: emptyList()
        } catch (e: IOException) {
            emptyList<SoltenorFolder>()
        }
    }

    override fun toString(what: List<SoltenorFolder>): String {
        return adapter.toJson(what)
    }

}
