/*
 * Copies one user's legacy list files into the soltenor storage database, then deletes those
 * files. execute runs the database work on a BackgroundTask and blocks the calling thread on a
 * CountDownLatch for up to 20 seconds. It then removes the four per-user files whether the copy
 * succeeded or not. The copy happens only while the storage table is empty. Offline entries are
 * read first and marked savedOffline, with a streaming-video flag taken from parsing each
 * soltenor's XML. Cached entries follow, marked cached and stamped with the migration time.
 */
package com.soltenor.android.application.migration.list

import com.soltenor.android.application.migration.MigrationTask
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.offlinesave.storage.PersistenceHashMap
import com.soltenor.android.storage.AppStorage
import com.soltenor.android.storage.SoltenorDirectory
import com.soltenor.android.viewer.list.db.SoltenorStorageInfoDo
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.utils.CrashReporterFacade
import com.squareup.moshi.Types

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Moves one user's legacy list files into the soltenor storage database, then deletes those files.
 */
class SoltenorStorageMigrator(private val userData: UserData,
                           private val dataBaseProvider: DataBaseProvider,
                           private val documentParser: SoltenorDocumentParser) : MigrationTask {

    /**
     * Each path joins the user name with a fixed suffix inside DB_FOLDER, so every user has a
     * separate set of files.
     */
    private fun uuidMappingPath() = AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, userData.userName + "_mapping.db")
    private fun offlineListPath() = AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, userData.userName + "_prezilist_cached.db")
    private fun cachedListPath() = AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, userData.userName + "_cached_prezilist_cached.db")
    private fun lruCachePath() = AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, userData.userName + "owned_soltenor_list_cache.db")

    /**
     * Only the offline and cached list files make the task pending; the mapping and LRU files are
     * deleted but never checked here.
     */
    override fun isPending() = AppStorage.fileExists(offlineListPath()) || AppStorage.isFileExists(cachedListPath())

    override fun execute() {
        try {
            migrateStorageData()
        } catch (e: Exception) {
            // Failures are only logged, so the file removal below still runs.
            CrashReporterFacade.logException(e)
        }
        // Runs even after a failed or timed-out copy, so once the deletes succeed isPending turns
        // false and the migration is not retried.
        removeOldMappingFiles()
    }

    private fun migrateStorageData() {
        // The latch lets the caller wait for the background work; countDown is reached only when
        // the body finishes without throwing.
        val countDownLatch = CountDownLatch(1)
        BackgroundTask {
            val db = dataBaseProvider.instance!!

            // An empty table is the condition for migrating, so a run over an already filled table
            // inserts nothing.
            if(db.soltenorStorageDao().getNumberOfEntries() == 0) {
                migrateOfflineMapping()
                migrateCachedMapping()
            }

            countDownLatch.countDown()
        }.execute()
        // Waits at most 20 seconds; on timeout execute goes on to delete the files while the
        // background work may still be running.
        countDownLatch.await(20, TimeUnit.SECONDS)
    }

    private fun removeOldMappingFiles() {
        deleteFileIfExists(uuidMappingPath())
        deleteFileIfExists(offlineListPath())
        deleteFileIfExists(cachedListPath())
        deleteFileIfExists(lruCachePath())
    }

    private fun deleteFileIfExists(absPath: String) {
        val file = File(absPath)

        // Absent paths and directories are left alone, and the result of delete is not checked.
        if(file.exists() && !file.isDirectory) {
            file.delete()
        }
    }

    private fun migrateOfflineMapping() {
        val mapType = Types.newParameterizedType(Map::class.java, String::class.java, SoltenorDescription::class.java)
        val mapping =
                PersistenceHashMap<String, SoltenorDescription>(mapType, offlineListPath())

        if(mapping.elements().isNotEmpty()) {
            val db = dataBaseProvider.instance!!
            val entries = mapping.elements().entries.map {
                // Each offline entry costs one full document parse, so migration time grows with
                // the number of offline soltenors.
                val containsYoutube = containsYoutube(uuid = it.key)

                return@map SoltenorStorageInfoDo(
                        id = it.value.oid,
                        currentVersion = it.value.currentVersion,
                        uuid = it.key,
                        savedOffline = true,
                        containsYoutube = containsYoutube
                )
            }

            db.soltenorStorageDao().insert(entries)
        }
    }

    private fun containsYoutube(uuid: String): Boolean {
        var containsYoutube = false

        try {
            val parsedDocument = documentParser.parseDocument(AppStorage.getSoltenorXmlPath(uuid))
            // A document with unknown elements counts as having no streaming video, whatever
            // hasStreamingVideos would report.
            containsYoutube = if (parsedDocument.hasUnknownElements()) {
                false
            } else {
                parsedDocument.hasStreamingVideos()
            }

            parsedDocument.dispose()
        } catch (e: Exception) {
            // A soltenor that cannot be parsed is skipped quietly
        }

        // Stays false when parsing throws, since the assignment above is then never reached.
        return containsYoutube
    }

    private fun migrateCachedMapping() {
        val mapType = Types.newParameterizedType(Map::class.java, String::class.java, SoltenorDescription::class.java)
        val mapping =
                PersistenceHashMap<String, SoltenorDescription>(mapType, cachedListPath())

        if(mapping.elements().isNotEmpty()) {
            val db = dataBaseProvider.instance!!
            val entries = mapping.elements().entries.map {
                // cacheTime is read once per entry as the list is mapped, so all migrated cached
                // entries get nearly equal timestamps.
                return@map SoltenorStorageInfoDo(
                        id = it.value.oid,
                        currentVersion = it.value.currentVersion,
                        uuid = it.key,
                        cached = true,
                        cacheTime = System.currentTimeMillis()
                )
            }

            db.soltenorStorageDao().insert(entries)
        }
    }
}
