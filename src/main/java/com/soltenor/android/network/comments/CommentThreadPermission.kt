/*
 * Moshi-mapped flag telling whether the user may resolve every thread.
 */
package com.soltenor.android.network.comments

import com.squareup.moshi.Json

data class CommentThreadPermission(@Json(name = "can_resolve_all_thread")
                                   val canResolveAllThread: Boolean)
