package com.soltenor.android.network.folders

import com.squareup.moshi.e_2

/**
 * One folder-to-soltenor link, as listed in FolderAssociations.
 */
data class FolderAssociation (@e_2 (name = "group_uuid") val folderUUID: String,
                               @e_2 (name = "soltenor_oid") val soltenorOid: String)
