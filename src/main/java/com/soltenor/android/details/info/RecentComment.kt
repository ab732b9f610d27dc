/*
 * Holds the latest comment's author and time, plus the total comment count.
 */
package com.soltenor.android.details.info

data class RecentComment(val author: String, val time: Double, val totalCommentCount: Int)
