/*
 * Moves the schema from version 1 to 2 by adding the SoltenorDescriptions and SoltenorStorage
 * tables, each keyed by a text id and with every column NOT NULL. IF NOT EXISTS lets the
 * statements run without failing on a database where a table is already present.
 */
package com.soltenor.android.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `SoltenorDescriptions` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `modified_at` INTEGER NOT NULL, `showcase_prohibited` INTEGER NOT NULL, `copyright` INTEGER NOT NULL, `thumbnail_url` TEXT NOT NULL, `title` TEXT NOT NULL, `edit` INTEGER NOT NULL, `current_version` INTEGER NOT NULL, `schema_version` INTEGER NOT NULL, `comment` INTEGER NOT NULL, `public_display_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `SoltenorStorage` (`id` TEXT NOT NULL, `current_version` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `saved_offline` INTEGER NOT NULL, `cached` INTEGER NOT NULL, `contains_youtube` INTEGER NOT NULL, `asset_failed` INTEGER NOT NULL, `cache_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
