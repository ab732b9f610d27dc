/*
 * An immutable snapshot of the offline-save queue and the single in-progress entry, queried by
 * matching a SoltenorDescription's oid against them.
 */
package com.soltenor.android.service.offlinesave

import com.soltenor.android.network.prezilist.description.SoltenorDescription

data class DownloadState(private val queue: List<String> = emptyList(), private val inProgress: Pair<String, Int>? = null) {

    fun getProgress(): Int {
        // Returns 0 when nothing is in progress.
        return inProgress?.second ?: 0
    }

    fun isSoltenorInProgress(soltenorDescription: SoltenorDescription): Boolean {
        return inProgress?.first == soltenorDescription.oid
    }

    fun isSoltenorInQueue(soltenorDescription: SoltenorDescription): Boolean {
        queue.forEach {
            if (it == soltenorDescription.oid) {
                return true
            }
        }

        return false
    }
}
