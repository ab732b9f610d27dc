package com.soltenor.android.service.offlinesave

/**
 * Flags for a saved soltenor: whether it has YouTube content and whether an asset failed.
 */
data class SoltenorDownloadInfo(val containsYoutube: Boolean, val assetFailed: Boolean)
