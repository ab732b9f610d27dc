/*
 * Outcome of a download batch: the shared status and the summed bytes of successful responses.
 */
package com.soltenor.android.service.offlinesave

data class AssetDownloadResult(val status: AssetDownloader.Status, val downloadedBytes: Long)
