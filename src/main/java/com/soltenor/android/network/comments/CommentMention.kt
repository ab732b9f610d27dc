/*
 * Pairs a mentioned user's user_oid with the key given for that mention.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json

data class CommentMention(
    @Json(name = "user_oid") val userOid: String,
    @Json(name = "key") val key: String)
