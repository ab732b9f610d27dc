/*
 * Moshi-mapped comment thread holding its object and thread identifiers, its comments, a resolved
 * flag and a type string.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json

data class CommentThread(
        @Json(name = "zobject_id")  val zobjectId: String,
        @Json(name = "thread_uuid") val threadUuid: String,
        @Json(name = "comments")    val comments: List<Comment>,
        @Json(name = "resolved")    val isResolved: Boolean,
        @Json(name = "type")        val type: String)
