/*
 * Converts lists of recent search items to and from JSON for the dual cache, through one Moshi
 * adapter built for List<RecentSearchItem>.
 */
package com.soltenor.android.search.util

import com.soltenor.android.search.recent.RecentSearchItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer
import java.io.IOException

class RecentSearchItemListSerializer(moshi: Moshi) : CacheSerializer<List<RecentSearchItem>> {

    /**
     * The parameterized type keeps the element type, which an adapter for a bare List would lose
     * to erasure.
     */
    var adapter: JsonAdapter<List<RecentSearchItem>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, RecentSearchItem::class.java))

    override fun toString(what: List<RecentSearchItem>): String {
        return adapter.toJson(what)
    }

    override fun fromString(data: String): List<RecentSearchItem> {
        return try {
            // A JSON null gives an empty list, and syntax errors surface as IOException and also
            // give an empty list.
            adapter.fromJson(data).orEmpty()
        } catch (e: IOException) {
            emptyList()
        }
    }

}
