/*
 * Receives AssetDownloader's progress percentages and, once every asset is settled, its result.
 */
package com.soltenor.android.service.offlinesave

interface AssetDownloadListener {
    fun onProgress(progress: Int)
    fun onComplete(result: AssetDownloadResult)
}
