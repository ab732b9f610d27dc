/*
 * Holds renderer settings in a string-to-Long map and serializes them to JSON with Moshi; only
 * setMemoryLimit adds an entry, so before it is called the map is empty.
 */
package com.soltenor.android.canvas.nativewrapper

import com.soltenor.android.network.ApplicationJsonAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ViewerConfig {

    companion object {
        const val ENGINE_DEFAULT_MEMORY_LIMIT_MB = 256L
    }

    private val moshi = Moshi.Builder().add(ApplicationJsonAdapterFactory.INSTANCE).build()
    private val config = HashMap<String, Long>()

    fun getConfigAsJson(): String {
        val type = Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Long::class.javaObjectType
        )
        val adapter = moshi.adapter<MutableMap<String, Long>>(type)
        return adapter.toJson(config)
    }

    fun setMemoryLimit(limitInMb: Long) {
        config["core.renderer.video_memory_size"] = limitInMb
    }
}
