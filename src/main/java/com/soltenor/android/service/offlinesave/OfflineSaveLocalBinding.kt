/*
 * Lets clients register status listeners and read the current download pair, which is nullable,
 * and the queued strings.
 */
package com.soltenor.android.service.offlinesave

interface OfflineSaveLocalBinding {
    fun registerStatusListener(listener: SoltenorDownloadStatusListener)

    fun unregisterStatusListener(listener: SoltenorDownloadStatusListener)

    fun getCurrentDownloadProgress(): Pair<String, Int>?

    fun getPrezisInQueue(): List<String>
}
