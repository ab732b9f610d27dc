package com.soltenor.android.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Version 3 adds the privacy flag; existing rows count as not public until the next list
        // load rewrites them.
        database.execSQL("ALTER TABLE `SoltenorDescriptions` ADD COLUMN `public` INTEGER NOT NULL DEFAULT 0")
    }
}
