/*
 * Immutable value holder for one share link's view count, viewer count and an on-air flag.
 */
package com.soltenor.android.share.link.manage.list

data class ShareLinkExtraInfo(
        val views: Int,
        val viewers: Int,
        val isOnAirRightNow: Boolean)
