/*
 * Declares the Room queries over the SoltenorStorage table, keyed by id. Rows are inserted, read
 * and deleted by id, and their state columns are projected into OfflineSoltenorStateDo as one-shot
 * lists or LiveData. A join with SoltenorDescriptions compares stored and described versions to
 * find stale offline copies. Cache eviction candidates are chosen by cache_time among rows that
 * are cached but not saved offline.
 */
package com.soltenor.android.viewer.list.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SoltenorStorageDao {

    @Insert
    fun insert(info: SoltenorStorageInfoDo)

    @Insert
    fun insert(infoList: List<SoltenorStorageInfoDo>)

    @Query("SELECT * FROM SoltenorStorage WHERE id = :oid")
    fun get(oid: String): SoltenorStorageInfoDo

    /**
     * REPLACE makes an update that collides with an existing unique value overwrite that row
     * instead of aborting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: SoltenorStorageInfoDo)

    @Query("SELECT COUNT(*) FROM SoltenorStorage")
    fun getNumberOfEntries(): Int

    /**
     * Selects only the four columns OfflineSoltenorStateDo maps; the LiveData re-queries when the
     * table changes.
     */
    @Query("SELECT id, contains_youtube, asset_failed, saved_offline FROM SoltenorStorage WHERE id = :oid")
    fun getSoltenorStateLiveData(oid: String): LiveData<OfflineSoltenorStateDo>

    /**
     * Returns offline ids whose stored version is below the described one, for example stored 3
     * against described 5; ids without a description row are excluded by the inner join.
     */
    @Query("SELECT SoltenorStorage.id FROM SoltenorStorage INNER JOIN SoltenorDescriptions ON SoltenorStorage.id = SoltenorDescriptions.id WHERE saved_offline = 1 AND SoltenorStorage.current_version < SoltenorDescriptions.current_version")
    fun getOutOfDateOfflineSoltenorList(): List<String>

    @Query("SELECT id, contains_youtube, asset_failed, saved_offline FROM SoltenorStorage WHERE saved_offline = 1")
    fun getOfflineSoltenorStateList(): List<OfflineSoltenorStateDo>

    @Query("SELECT id, contains_youtube, asset_failed, saved_offline FROM SoltenorStorage WHERE saved_offline = 1")
    fun getOfflineSoltenorStateListLiveData(): LiveData<List<OfflineSoltenorStateDo>>

    @Query("DELETE FROM SoltenorStorage WHERE id = :oid")
    fun delete(oid: String)

    /**
     * Skips the newest cacheSizeLimit cached-but-not-offline rows by cache_time and returns all
     * the rest. For example, a limit of 20 with 35 such rows returns the 21st to 35th newest.
     */
    @Query("SELECT id, uuid FROM SoltenorStorage WHERE saved_offline = 0 AND cached = 1 ORDER BY cache_time DESC LIMIT -1 OFFSET :cacheSizeLimit")
    fun getOverLimitCachedPrezis(cacheSizeLimit: Int): List<CachedSoltenorDo>
}
