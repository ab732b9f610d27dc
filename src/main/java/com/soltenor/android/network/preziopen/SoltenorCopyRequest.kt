package com.soltenor.android.network.preziopen

import com.squareup.moshi.Json

data class SoltenorCopyRequest(@Json(name = "soltenor_oid") val oid: String,
                            @Json(name = "new_owner_userid") val newOwnerUserId: Long,
                            @Json(name = "copyright") val copyright: Int,
                            @Json(name = "showcase_prohibited") val showcaseProhibited: Int,
                            @Json(name = "title") val title: String)
