package com.soltenor.android.network.folders

import com.soltenor.android.network.prezilist.Meta
import com.squareup.moshi.e_2

/**
 * Reply of getFoldersOfSoltenor; meta may be absent, but the list may not.
 */
data class FolderAssociations (@e_2 (name = "objects") val list: List<FolderAssociation>,
                               @e_2 (name = "meta") val meta: Meta?)
