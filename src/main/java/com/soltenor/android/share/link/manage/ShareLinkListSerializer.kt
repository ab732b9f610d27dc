/*
 * Converts a list of revocable share link records to and from JSON text through Moshi, so the list
 * can be stored in a dualcache cache.
 */
package com.soltenor.android.share.link.manage

import com.soltenor.android.network.share.RevocableShareLinkInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer
import java.io.IOException

class ShareLinkListSerializer(moshi: Moshi) : CacheSerializer<List<RevocableShareLinkInfo>> {
    var adapter: JsonAdapter<List<RevocableShareLinkInfo>>

    init {
        // A parameterized type is needed because the list's element type is erased at runtime.
        adapter = moshi.adapter<List<RevocableShareLinkInfo>>(
                Types.newParameterizedType(MutableList::class.java, RevocableShareLinkInfo::class.java)
        )
    }

    override fun toString(what: List<RevocableShareLinkInfo>): String {
        return adapter.toJson(what)
    }

    /**
     * Null JSON and an IOException both yield an empty list instead of failing.
     */
    override fun fromString(data: String): List<RevocableShareLinkInfo> {
        try {
            return adapter.fromJson(data) ?: listOf()
        } catch (e: IOException) {
            return listOf()
        }

    }
}
