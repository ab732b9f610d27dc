package com.soltenor.android.network.folders

import com.soltenor.android.network.prezilist.Meta
import com.squareup.moshi.e_2

/**
 * Reply of getFolders, with the same shape as FolderAssociations but holding folders.
 */
data class Folders (@e_2 (name = "objects") val list: List<SoltenorFolder>,
                    @e_2 (name = "meta") val meta: Meta?)
