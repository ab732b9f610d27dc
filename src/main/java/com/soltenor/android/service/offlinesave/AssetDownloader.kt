/*
 * Downloads a presentation's assets into one folder through ResourceProvider and reports progress
 * and one completion to a listener. downloadAssets sets the countdown to the asset count, starts
 * one request per asset that has a URL, and keeps each returned handle so cancelDownload can
 * cancel them all. Every request callback ends by decrementing actionCountDown, and the decrement
 * that reaches zero delivers the result. Atomic counters let callbacks from any thread update
 * progress, bytes and status, and the status written last is what completion reports.
 */
package com.soltenor.android.service.offlinesave

import androidx.annotation.VisibleForTesting

import com.soltenor.android.data.ThumbnailColorsStore
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.storage.AppStorage
import com.soltenor.android.storage.NotEnoughSpaceException
import com.soltenor.android.utility.Cancellable
import com.soltenor.android.utility.StringUtils
import com.soltenor.android.viewer.SoltenorDocument.AssetInfo
import com.soltenor.android.viewer.image.ImageLoader
import com.soltenor.android.viewer.resource.ResourceProvider

import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Only the countdown, totalFiles and listener are set per batch, so bytes, file counts, status and
 * handles carry over if one instance is reused.
 */
class AssetDownloader(private val resourceProvider: ResourceProvider,
                      private val thumbnailColorsStore: ThumbnailColorsStore) {

    private var listener: AssetDownloadListener? = null
    private var totalFiles = 0
    /**
     * Guarded by its own monitor, so cancelDownload cannot iterate the list while downloadAssets
     * is still adding handles.
     */
    private val assetRequests = mutableListOf<Cancellable>()
    private val downloadedBytes = AtomicLong(0)
    private val downloadedFiles = AtomicInteger(0)
    /**
     * Counts assets not yet settled, and completion fires when it reaches zero.
     */
    private val actionCountDown = AtomicInteger(0)
    private val status = AtomicReference(Status.STATUS_OK)

    fun downloadAssets(soltenorDescription: SoltenorDescription,
                       assets: List<AssetInfo>,
                       destinationPath: String,
                       listener: AssetDownloadListener) {
        this.listener = listener
        this.totalFiles = assets.size
        // Set before any request starts, so an early callback cannot reach zero first. Each asset
        // must decrement exactly once. With an empty list nothing would decrement it, so onComplete
        // is called at once.
        actionCountDown.set(assets.size)
        if (assets.isEmpty()) {
            listener.onComplete(AssetDownloadResult(status.get(), downloadedBytes.get()))
        }
        synchronized(assetRequests) {
            // An asset without a URL counts as done at once. For example, with 3 assets, one of
            // them skipped, the countdown drops from 3 to 2 and progress reports 33 before any
            // request answers. If all assets are skipped, onComplete fires inside this loop.
            assets.forEach {
                if (isAssetDownloadRequired(it)) {
                    val assetRequest = requestAsset(soltenorDescription, destinationPath, it)
                    assetRequests.add(assetRequest)
                } else {
                    handleDownloadComplete()
                    handleActionComplete()
                }
            }
        }
    }

    @VisibleForTesting
    internal fun requestAsset(soltenorDescription: SoltenorDescription,
                              destinationPath: String,
                              assetInfo: AssetInfo): Cancellable {
        // The file name is the MD5 of the asset path, so the same path always maps to the same
        // file inside a given folder.
        val filepath = createHashedFileNameForAsset(destinationPath, assetInfo)
        return resourceProvider.downloadResource(
                assetInfo.url,
                filepath,
                object : ResourceProvider.DownloadListener {

                    // Codes outside 2xx other than 403 and 404 mark the batch failed. Every code
                    // counts the file as finished and settles the countdown.
                    override fun onResponse(responseCode: Int, bytes: Long) {
                        if (responseCode in 200..299) {
                            // Compares the target path with the low-resolution thumbnail cache
                            // path to decide whether to load thumbnail colours.
                            if (isLowResThumbnailPath(filepath, soltenorDescription)) {
                                thumbnailColorsStore.loadThumbnailColors(soltenorDescription)
                            }
                            downloadedBytes.addAndGet(bytes)
                        } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN ||
                                responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                            // Forbidden or missing files are ignored and don't fail the download
                        } else {
                            status.set(Status.ASSET_DOWNLOAD_FAILED)
                        }
                        updateProgress()
                    }

                    // Running out of space settles the asset without counting it as downloaded, so
                    // progress can stay below 100. Other errors count it.
                    override fun onFailure(e: Throwable) {
                        if (e is NotEnoughSpaceException) {
                            status.set(Status.NOT_ENOUGH_SPACE)
                            handleActionComplete()
                        } else {
                            status.set(Status.ASSET_DOWNLOAD_FAILED)
                            updateProgress()
                        }
                    }

                    // A cancelled request settles the countdown but adds no progress.
                    override fun onCanceled() {
                        handleActionComplete()
                    }

                    // Progress is reported before the countdown drops, so the last file's
                    // onProgress comes before onComplete.
                    fun updateProgress() {
                        handleDownloadComplete()
                        handleActionComplete()
                    }
                })
    }

    private fun handleDownloadComplete() {
        downloadedFiles.incrementAndGet()
        listener?.onProgress(normalizeProgress())
    }

    private fun handleActionComplete() {
        // decrementAndGet gives zero to exactly one caller, so concurrent callbacks produce a
        // single onComplete per batch.
        if (actionCountDown.decrementAndGet() == 0) {
            listener?.onComplete(AssetDownloadResult(status.get(), downloadedBytes.get()))
        }
    }

    private fun normalizeProgress(): Int {
        if (totalFiles > 0) {
            // For example, 2 of 3 files gives floor(66.67) = 66. The min keeps the value at or
            // below 100 if more files finish than totalFiles counts.
            return Math.min(100.0, Math.floor(downloadedFiles.get().toDouble() / totalFiles * 100)).toInt()
        }
        return 0
    }

    private fun createHashedFileNameForAsset(folder: String, assetInfo: AssetInfo): String {
        return AppStorage.join(folder, StringUtils.md5(assetInfo.path))
    }

    private fun isLowResThumbnailPath(path: String, description: SoltenorDescription): Boolean {
        return path == ImageLoader.getThumbnailCachePath(description, true)
    }

    /**
     * A null or empty URL means there is nothing to fetch.
     */
    private fun isAssetDownloadRequired(assetInfo: AssetInfo): Boolean {
        return !assetInfo.url.isNullOrEmpty()
    }

    fun cancelDownload() {
        synchronized(assetRequests) {
            // Status is written before the requests are cancelled, so completion reached through
            // the cancel callbacks reports STATUS_CANCELLED unless a later callback writes another
            // status.
            status.set(Status.STATUS_CANCELLED)
            assetRequests.forEach { it.cancel() }
        }
    }

    /**
     * Starts as STATUS_OK. Any other value is written by a failing or cancelled request and is
     * what onComplete reports.
     */
    enum class Status { STATUS_OK, STATUS_CANCELLED, ASSET_DOWNLOAD_FAILED, NOT_ENOUGH_SPACE }
}
