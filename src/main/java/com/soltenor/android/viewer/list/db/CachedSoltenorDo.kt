/*
 * Room column mapping that pairs a soltenor's id with its uuid.
 */
package com.soltenor.android.viewer.list.db

import androidx.room.ColumnInfo

data class CachedSoltenorDo(
    @ColumnInfo(name = "id")
    var id: String = "",
    @ColumnInfo(name = "uuid")
    var uuid: String = ""
)
