/*
 * Request body that wraps new comment content under the "comment" key.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json

data class CommentUpdate(@Json(name = "comment") val content: CommentContent)
