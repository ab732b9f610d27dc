package com.soltenor.android.viewer.list.db

import androidx.room.ColumnInfo

/**
 * soltenorOid maps the "id" column and isOffline maps "saved_offline". All flags default to false.
 */
data class OfflineSoltenorStateDo(
    @ColumnInfo(name = "id")
    var soltenorOid: String = "",
    @ColumnInfo(name = "contains_youtube")
    var containsYoutube: Boolean = false,
    @ColumnInfo(name = "asset_failed")
    var assetFailed: Boolean = false,
    @ColumnInfo(name = "saved_offline")
    var isOffline: Boolean = false
)
