/*
 * Wraps the NetworkError that Moshi reads from the JSON "error" key.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json

data class CommentError(
    @Json(name = "error") val networkError: NetworkError)
