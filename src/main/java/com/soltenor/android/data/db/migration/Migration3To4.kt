package com.soltenor.android.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Version 4 adds the nullable logo type; existing rows get NULL.
        database.execSQL("ALTER TABLE `SoltenorDescriptions` ADD COLUMN `logo_type` TEXT")
    }
}
