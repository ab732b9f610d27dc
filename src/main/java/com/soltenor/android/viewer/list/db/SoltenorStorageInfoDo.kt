/*
 * Room entity for the SoltenorStorage table, one row per id, holding the stored version, uuid,
 * offline, cache and failure flags and the cache_time that the DAO queries filter and order on.
 * Defaults on every field give Room a no-argument constructor.
 */
package com.soltenor.android.viewer.list.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SoltenorStorage")
data class SoltenorStorageInfoDo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String = "",

    @ColumnInfo(name = "current_version")
    var currentVersion: Int = 0,

    @ColumnInfo(name = "uuid")
    var uuid: String = "",

    @ColumnInfo(name = "saved_offline")
    var savedOffline: Boolean = false,

    @ColumnInfo(name = "cached")
    var cached: Boolean = false,

    @ColumnInfo(name = "contains_youtube")
    var containsYoutube: Boolean = false,

    @ColumnInfo(name = "asset_failed")
    var assetFailed: Boolean = false,

    @ColumnInfo(name = "cache_time")
    var cacheTime: Long = 0L
)
