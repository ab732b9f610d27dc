/*
 * Contacts list response with a server message and a flag telling whether it was served from
 * cache.
 */
package com.soltenor.android.network.contacts

import com.squareup.moshi.Json

data class ContactsResponse(@Json(name = "message")   val message: String,
                                 @Json(name = "cache-hit") val isCacheHit: Boolean,
                                 @Json(name = "data")      val contacts: List<Contact>)
