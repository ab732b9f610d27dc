/*
 * Room column mapping for an owner's public display name and user id.
 */
package com.soltenor.android.viewer.list.db

import androidx.room.ColumnInfo

data class OwnerDo(
    @ColumnInfo(name="public_display_name")
    var publicDisplayName: String,
    @ColumnInfo(name="user_id")
    var userId: Int
)
