/*
 * Comment text and its mentions, without the author or timestamps that Comment carries.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json

data class CommentContent(
    @Json(name = "text") val text: String,
    @Json(name = "mentions") val mentions: List<CommentMention>)
