/*
 * Moshi reply of getFolders: the folder list under "objects", plus optional meta.
 */
package com.soltenor.android.network.folders

import com.soltenor.android.network.prezilist.Meta
import com.squareup.moshi.Json

data class Folders (@Json(name = "objects") val list: List<SoltenorFolder>,
                    @Json(name = "meta") val meta: Meta?)
