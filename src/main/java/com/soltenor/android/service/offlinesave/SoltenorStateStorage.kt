/*
 * Tracks where each soltenor's content lives and whether it is saved offline, cached, outdated or
 * missing, using database rows keyed by oid. Each oid gets a uuid that names its content folder.
 * Most operations are posted to one background handler thread and hand their results to callbacks
 * through the main looper, so callers get answers later and not on their own thread. Saving a
 * download marks its row as cached and then evicts cached rows beyond a limit, deleting each
 * folder before its row. Saving offline sets a separate flag that download bookkeeping leaves
 * alone.
 */
package com.soltenor.android.service.offlinesave

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.LiveData
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.storage.AppStorage
import com.soltenor.android.storage.SoltenorDirectory
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo
import com.soltenor.android.viewer.list.db.SoltenorStorageDao
import com.soltenor.android.viewer.list.db.SoltenorStorageInfoDo
import com.soltenor.android.viewer.utils.CrashReporterFacade
import java.util.UUID

open class SoltenorStateStorage(private val databaseProvider: DataBaseProvider) {

    companion object {
        /**
         * Passed to the DAO's over-limit query in cleanUpCache; each row it returns is evicted.
         */
        private const val CACHE_SIZE_LIMIT = 5
    }

    enum class State {
        NOT_OFFLINE, CACHED, OLDER_VERSION_OFFLINE, OFFLINE
    }

    /**
     * Set in init. Since it is the only background thread, posted database tasks run one at a time
     * in the order they were posted.
     */
    private val dbHandler: Handler
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Lazy, so the DAO is first reached on first access, and that access throws if the database
     * instance is still null.
     */
    val offlineSoltenorStateListLiveData: LiveData<List<OfflineSoltenorStateDo>> by lazy {
        dao().getOfflineSoltenorStateListLiveData()
    }

    init {
        HandlerThread(SoltenorStateStorage::class.java.simpleName).apply {
            start()
            dbHandler = Handler(looper)
        }
    }

    /**
     * Runs on the background thread from setSoltenorDownloaded. A row is deleted only after its
     * folder is removed, so a failed removal keeps the row and it is returned again by the next
     * cleanup.
     */
    private fun cleanUpCache() {
        dao().getOverLimitCachedPrezis(CACHE_SIZE_LIMIT).forEach {
            if (AppStorage.removeDir(SoltenorDirectory.CONTENT_FOLDER, it.uuid)) {
                dao().delete(it.id)
            }
        }
    }

    fun getSoltenorLiveData(soltenorOid: String): LiveData<OfflineSoltenorStateDo> = dao().getSoltenorStateLiveData(soltenorOid)

    /**
     * Runs on the caller's thread. The first call for an oid stores a new uuid, so later calls
     * return the same folder name; for example, getSoltenorXmlPath on an unknown oid creates a row
     * here.
     */
    fun getSoltenorUuid(oid: String): String {
        val psiDo: SoltenorStorageInfoDo? = dao().get(oid)
        return if (psiDo != null) {
            psiDo.uuid
        } else {
            val uuid = generateUuid()
            dao().insert(SoltenorStorageInfoDo(id = oid, uuid = uuid))
            uuid
        }
    }

    open fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * checkNotNull throws IllegalStateException when the provider has no instance yet.
     */
    private fun dao(): SoltenorStorageDao = checkNotNull(databaseProvider.instance).soltenorStorageDao()

    /**
     * The callback receives the stored version, or 0 when there is no row. With stored version 5
     * and description version 7, an offline row whose xml exists gives OLDER_VERSION_OFFLINE with
     * 5. A cached row in the same case gives NOT_OFFLINE, because cached content counts only when
     * it is at least as new.
     */
    fun getSoltenorStorageState(description: SoltenorDescription, callback: (state: State, version: Int) -> Unit) =
            onBackground {
                val info: SoltenorStorageInfoDo? = dao().get(description.oid)
                val uuid = info?.uuid
                val version = info?.currentVersion ?: 0
                val xmlExists = isXmlExists(uuid)
                if (info != null && uuid != null) {
                    if (info.savedOffline && xmlExists) {
                        if (description.currentVersion <= info.currentVersion) {
                            onUi { callback(State.OFFLINE, version) }
                        } else {
                            onUi { callback(State.OLDER_VERSION_OFFLINE, version) }
                        }
                    } else if (info.cached && xmlExists && description.currentVersion <= info.currentVersion) {
                        onUi { callback(State.CACHED, version) }
                    } else {
                        onUi { callback(State.NOT_OFFLINE, version) }
                    }
                } else {
                    onUi { callback(State.NOT_OFFLINE, version) }
                }
            }

    open fun isXmlExists(soltenorUuid: String?): Boolean = AppStorage.isSoltenorXmlExistsInFolder(AppStorage.getSoltenorContentFolder(soltenorUuid))

    fun getSoltenorXmlPath(oid: String, callback: (String) -> Unit) = onBackground {
        val xmlPath = AppStorage.getSoltenorXmlPath(getSoltenorUuid(oid))
        onUi { callback(xmlPath) }
    }

    fun getSoltenorDownloadInfo(oid: String, callback: (SoltenorStorageInfoDo?) -> Unit) = onBackground {
        val psid: SoltenorStorageInfoDo? = dao().get(oid)
        onUi { callback(psid) }
    }

    fun loadOfflineSoltenorState(callback: (soltenorStateList: List<OfflineSoltenorStateDo>?) -> Unit) = onBackground {
        val offlineSoltenorStateList = dao().getOfflineSoltenorStateList()
        onUi { callback(offlineSoltenorStateList) }
    }

    fun getOutOfDateOfflineSoltenorList(callback: (oidList: List<String>?) -> Unit) = onBackground {
        val outOfDateOfflineSoltenorList = dao().getOutOfDateOfflineSoltenorList()
        onUi { callback(outOfDateOfflineSoltenorList) }
    }

    /**
     * Only the savedOffline branch skips eviction, so a new or re-cached row always triggers
     * cleanUpCache afterwards.
     */
    fun setSoltenorDownloaded(oid: String, xmlVersion: Int) = onBackground {
        val info: SoltenorStorageInfoDo? = dao().get(oid)
        var cleanUpCache = true
        when {
            // A soltenor saved offline keeps its cached flag and lastUpdated untouched, and cleanup
            // is skipped for it.
            info?.savedOffline == true -> {
                dao().update(info.copy(currentVersion = xmlVersion))
                cleanUpCache = false
            }
            // A row that is not offline is marked cached again, and cacheTime is reset to now.
            info != null -> dao().update(info.copy(currentVersion = xmlVersion, cached = true, cacheTime = System.currentTimeMillis()))
            else -> dao().insert(
                    SoltenorStorageInfoDo(id = oid, currentVersion = xmlVersion, uuid = generateUuid(), cached = true, cacheTime = System.currentTimeMillis())
            )
        }
        if (cleanUpCache) {
            cleanUpCache()
        }
    }

    /**
     * Copying the existing row keeps its cached flag and cacheTime, so a soltenor can be both
     * cached and saved offline.
     */
    fun setSoltenorOffline(oid: String, xmlVersion: Int, containsYoutube: Boolean, assetFailed: Boolean) =
            onBackground {
                val info: SoltenorStorageInfoDo? = dao().get(oid)
                info?.let {
                    dao().update(info.copy(currentVersion = xmlVersion, savedOffline = true, containsYoutube = containsYoutube, assetFailed = assetFailed))
                } ?: run {
                    dao().insert(
                            SoltenorStorageInfoDo(
                                    id = oid, currentVersion = xmlVersion, uuid = generateUuid(), savedOffline = true, containsYoutube = containsYoutube, assetFailed = assetFailed
                            )
                    )
                }
            }

    /**
     * Does nothing when the soltenor has no stored row, as in setContainsYoutubeForSoltenor.
     */
    fun setContainsYoutubeForSoltenor(oid: String) = onBackground {
        val info: SoltenorStorageInfoDo? = dao().get(oid)
        // This does nothing when the soltenor has no stored row.
        info?.let {
            dao().update(it.copy(containsYoutube = true))
        }
    }

    fun setAssetFailedForSoltenor(oid: String) = onBackground {
        val info: SoltenorStorageInfoDo? = dao().get(oid)
        info?.let {
            dao().update(it.copy(assetFailed = true))
        }
    }

    open fun removeDir(soltenorInfo: SoltenorStorageInfoDo): Boolean {
        return AppStorage.removeDir(SoltenorDirectory.CONTENT_FOLDER, soltenorInfo.uuid)
    }

    /**
     * The callback runs only when a row exists, so removing an unknown oid never calls back. If
     * the folder cannot be removed, the row is kept, the failure is logged, and the callback still
     * runs.
     */
    fun removeSoltenor(oid: String, callback: () -> Unit) = onBackground {
        (dao().get(oid) as SoltenorStorageInfoDo?)?.let { soltenorInfo ->
            if (removeDir(soltenorInfo)) {
                dao().delete(oid)
            } else {
                CrashReporterFacade.log("Could not remove assets of soltenor from content folder of uuid ${soltenorInfo.uuid}")
            }
            onUi { callback() }
        }
    }

    /**
     * Runs the function on the database handler thread.
     */
    open fun onBackground(function: () -> Unit) {
        // Returns at once. The work runs later on the background thread, after any tasks posted
        // before it.
        dbHandler.post { function() }
    }

    /**
     * Posting to the main looper runs the callback on the UI thread even when this is called from
     * the background thread.
     */
    open fun onUi(function: () -> Unit) {
        uiHandler.post { function() }
    }
}
