/*
 * Holds one comment as read by Moshi, with timestamps as Double values. Author details are exposed
 * through CommentAuthor, and the monogram is uppercased using the device's default locale.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json
import java.util.Locale

data class Comment(
    @Json(name = "text") val text: String,
    @Json(name = "created_at") val createdAt: Double,
    @Json(name = "modified_at") val modified: Double,
    @Json(name = "deleted_at") val deleted: Double,
    @Json(name = "comment_uuid") val commentUuid: String,
    @Json(name = "author") val commentAuthor: CommentAuthor,
    @Json(name = "mentions") val mentions: List<CommentMention>) {


    val authorDisplayName: String
        get() = commentAuthor.displayName

    val authorEmail: String
        get() = commentAuthor.email

    val authorMonogram: String
        get() = commentAuthor.monogram.uppercase(Locale.getDefault())

    val deletedAt
        get() = deleted

    val modifiedAt
        get() = modified

    /**
     * A comment counts as deleted only when deleted_at is positive, so a value of 0 means the
     * comment is live.
     */
    val isDeleted
        get() = (deleted > 0)

    val isOwnComment
        get() = commentAuthor.isOwnComment
}
