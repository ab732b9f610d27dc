/*
 * Response body for comment calls, pairing a thread list with the permissions that apply to those
 * threads.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json
import kotlin.jvm.JvmField

data class CommentThreads(@Json(name = "threads")     val commentThreads: List<CommentThread>,
                               @Json(name = "permissions") val permissions: CommentThreadPermission) {
    companion object {
        /**
         * Shared placeholder with no threads and resolving denied.
         */
        @JvmField
        val EMPTY_THREAD = CommentThreads(emptyList(), CommentThreadPermission(false))
    }
}
