/*
 * Copies cached description lists from the older dual disk cache into the database. execute reads
 * the cache version from the cache journal, opens the cache under that version, reads the PITCH
 * and CORE lists for the current user and inserts them only into an empty description table. The
 * done flag is written after every execute, even when reading or writing threw, so isPending
 * reports false from then on.
 */
package com.soltenor.android.application.migration.list

import android.content.Context
import com.soltenor.android.application.migration.MigrationTask
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.soltenor.android.viewer.list.db.SoltenorDescriptionDo
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.utils.CrashReporterFacade
import com.squareup.moshi.Moshi
import com.vincentbrison.openlibraries.android.dualcache.Builder
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One-time migration that copies cached soltenor lists from the older disk cache into the database.
 */
class SoltenorListMigrator(
    val userData: UserData,
    val context: Context,
    val moshi: Moshi,
    val appPreferenceHelper: AppPreferenceHelper,
    val dataBaseProvider: DataBaseProvider
) : MigrationTask {

    companion object {
        const val CACHE_ID = "prezilist"
        const val CORE_CACHE_KEY = "core_list"
        const val DEFAULT_MIGRATION_VERSION = 12377
        const val LIST_MIGRATION_DONE = "list_migration_done"
        const val NEXT_CACHE_KEY = "next_list"
    }

    /**
     * Runs the insert on an AsyncTask and blocks the caller for up to 20 seconds; after a timeout
     * this method returns while the insert may still be running.
     */
    private fun fillListWith(descriptions: List<SoltenorDescription>) {
        val latch = CountDownLatch(1)

        BackgroundTask {
            var dataBase = dataBaseProvider.instance
            var dao = dataBase!!.soltenorDescriptionsDao()

            // A table that already has rows is left untouched, so existing rows are never replaced
            // by cache contents.
            if (dao.numberOfEntries == 0) {
                val daos = descriptions.map {
                    SoltenorDescriptionDo.from(it)
                }
                dao.updateAllDescriptions(daos)
            }
            latch.countDown()
        }.execute()
        latch.await(20, TimeUnit.SECONDS)
    }

    private fun getPrezisForAppVersion(schemaType: SoltenorSchemaType, versionCode: Int): List<SoltenorDescription>? {
        // The cache is opened with the version found in the journal so that it reads entries
        // stored under that version; 30 * 1024 * 1024 sets a 31,457,280-byte limit for both disk
        // and RAM.
        val cache =
            Builder<List<SoltenorDescription>>(CACHE_ID, versionCode)
                .useSerializerInDisk(30 * 1024 * 1024, context.cacheDir, SoltenorDescriptionListSerializer(moshi))
                .useSerializerInRam(30 * 1024 * 1024, SoltenorDescriptionListSerializer(moshi))
                .build()

        // Returns null when the user's key is absent.
        return cache.get(getCacheKey(schemaType))
    }

    private fun tryAndGetPrezis(): List<SoltenorDescription> {
        val version = tryToFindCacheVersion()

        val allDescriptions = mutableListOf<SoltenorDescription>()
        // PITCH entries come first, then CORE; an absent list adds nothing, and duplicates across
        // the two lists are kept.
        allDescriptions += getPrezisForAppVersion(SoltenorSchemaType.PITCH, version) ?: listOf()
        allDescriptions += getPrezisForAppVersion(SoltenorSchemaType.CORE, version) ?: listOf()

        return allDescriptions
    }

    private fun tryToFindCacheVersion(): Int {
        var version = 0
        try {
            val file = File(context.cacheDir, "journal")

            if (file.exists()) {
                // The cache version is on the third line of the journal
                BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
                    reader.readLine()
                    reader.readLine()
                    // Example: a third line of "12400" gives 12400, and a missing line gives 0;
                    // non-numeric text throws NumberFormatException, which is logged below.
                    version = reader.readLine()?.toInt() ?: 0
                }

            }
        } catch (e: Exception) {
            CrashReporterFacade.logException(e)
        }

        // Zero covers a missing journal, a file that is too short and any failure, and all of
        // these fall back to DEFAULT_MIGRATION_VERSION.
        return if (version == 0) {
            DEFAULT_MIGRATION_VERSION
        } else {
            version
        }
    }

    private fun getCacheKey(schemaType: SoltenorSchemaType): String {
        return when (schemaType) {
            // Example: the user id "AbC" gives "next_list_abc" here and "core_list_abc" for CORE.
            SoltenorSchemaType.PITCH -> "${NEXT_CACHE_KEY}_${userData.getUserId().lowercase()}"
            SoltenorSchemaType.CORE -> "${CORE_CACHE_KEY}_${userData.getUserId().lowercase()}"
            else -> ""
        }
    }

    override fun execute() {
        try {
            val prezis = tryAndGetPrezis()
            // Nothing is written when both lists are empty or missing.
            if (!prezis.isEmpty()) {
                fillListWith(prezis)
            }
        } catch (e: Exception) {
            CrashReporterFacade.logException(e)
        }

        appPreferenceHelper.setPreference(context, LIST_MIGRATION_DONE, true)
    }

    override fun isPending(): Boolean {
        // The migration stays pending until execute has stored the flag; the default of false
        // makes a fresh install pending.
        return !appPreferenceHelper.getBooleanPreference(context, LIST_MIGRATION_DONE, false)
    }
}
