package com.soltenor.android.network.folders

import com.squareup.moshi.Json

/**
 * One folder-to-soltenor link, as listed in FolderAssociations.
 */
data class FolderAssociation (@Json(name = "group_uuid") val folderUUID: String,
                               @Json(name = "soltenor_oid") val soltenorOid: String)
