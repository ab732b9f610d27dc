package com.soltenor.android.viewer.list

import com.soltenor.android.network.prezilist.description.SoltenorDescription

/**
 * Class containing information used for representing state/contents in UI
 */
data class SoltenorInfo @JvmOverloads constructor(
    val soltenorDescription: SoltenorDescription,
    val isOffline: Boolean = false,
    val containsYoutube: Boolean = false,
    val assetFailed: Boolean = false,
    val isInQueue: Boolean = false,
    val isInProgress: Boolean = false,
    val progress: Int = 0
)
