/*
 * Reads, replaces and deletes SoltenorDescriptions rows keyed by id. Reads come either sorted with
 * the newest modification first or filtered by schema version. The two transactional methods wipe
 * a set of rows and then insert a fresh list in one step, so a failing insert also rolls back the
 * delete.
 */
package com.soltenor.android.viewer.list.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class SoltenorDescriptionsDao {
    /**
     * Replaces the entire table, so any row absent from the new list is gone afterwards.
     */
    @Transaction
    open fun updateAllDescriptions(descriptions: List<SoltenorDescriptionDo?>) {
        deleteAllDescriptions()
        insertDescriptions(descriptions)
    }

    /**
     * Only rows of the given schema version are deleted first, so refreshing version 2 leaves rows
     * of other versions in place. The inserted list itself is not filtered, and REPLACE overwrites
     * any kept row that shares an id.
     */
    @Transaction
    open fun updateAllDescriptionsBySchemaVersion(
        descriptions: List<SoltenorDescriptionDo?>,
        schemaVersion: Int
    ) {
        deleteDescriptionsBySchemaVersion(schemaVersion)
        insertDescriptions(descriptions)
    }

    @get:Query("SELECT COUNT(*) FROM SoltenorDescriptions")
    abstract val numberOfEntries: Int

    @Query("SELECT * FROM SoltenorDescriptions ORDER BY modified_at DESC")
    abstract fun getAllDescriptions(): List<SoltenorDescriptionDo?>?

    @Query("SELECT * FROM SoltenorDescriptions INNER JOIN SoltenorStorage ON SoltenorStorage.id = SoltenorDescriptions.id WHERE saved_offline = 1 AND schema_version = :schemaVersion")
    abstract fun getOfflineDescriptionsBySchemaVersion(schemaVersion: Int): List<SoltenorDescriptionDo?>

    @Query("SELECT * FROM SoltenorDescriptions WHERE schema_version = :schemaVersion ORDER BY modified_at DESC")
    abstract fun getDescriptionsBySchemaVersion(schemaVersion: Int): List<SoltenorDescriptionDo?>?

    @Query("SELECT * FROM SoltenorDescriptions WHERE id = :oid")
    abstract fun getDescription(oid: String): SoltenorDescriptionDo

    /**
     * Room re-runs this query and emits a new value whenever the SoltenorDescriptions table
     * changes.
     */
    @Query("SELECT * FROM SoltenorDescriptions WHERE id = :oid")
    abstract fun getDescriptionLiveData(oid: String): LiveData<SoltenorDescriptionDo>

    @Query("DELETE FROM SoltenorDescriptions")
    abstract fun deleteAllDescriptions()

    @Query("DELETE FROM SoltenorDescriptions WHERE id = :oid")
    abstract fun deleteDescriptionsByOid(oid: String)

    @Query("DELETE FROM SoltenorDescriptions WHERE schema_version = :schemaVersion")
    abstract fun deleteDescriptionsBySchemaVersion(schemaVersion: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDescription(description: SoltenorDescriptionDo?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDescriptions(descriptions: List<SoltenorDescriptionDo?>?)

    /**
     * Matches by primary key, so if no row has that id, nothing is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateDescription(description: SoltenorDescriptionDo?)
}
