package com.soltenor.android.network.folders

import com.soltenor.android.network.prezilist.Meta
import com.squareup.moshi.Json

/**
 * Reply of getFoldersOfSoltenor; meta may be absent, but the list may not.
 */
data class FolderAssociations (@Json(name = "objects") val list: List<FolderAssociation>,
                               @Json(name = "meta") val meta: Meta?)
