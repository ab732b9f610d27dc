/*
 * Converts contact lists to and from JSON strings for the dual cache, using a single Moshi adapter
 * built at construction for List<Contact>.
 */
package com.soltenor.android.network

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.soltenor.android.network.contacts.Contact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer

class ContactListSerializer(moshi: Moshi) : CacheSerializer<List<Contact>> {
    /**
     * Gson's TypeToken serves here only to build the parameterized List<Contact> reflection type
     * for Moshi.
     */
    private val type: Type = object : TypeToken<List<Contact>>() {}.type

    private var adapter: JsonAdapter<List<Contact>> = moshi.adapter(type)

    override fun fromString(data: String): List<Contact> {
        val contactList: List<Contact>? = try {
            adapter.fromJson(data)
        } catch (e: JsonParseException) {
            // current data is not a list of contacts
            emptyList()
        }
        // Moshi returns null for the JSON literal null, and this turns that into an empty list.
        return contactList ?: emptyList()
    }

    override fun toString(obj: List<Contact>): String {
        return adapter.toJson(obj)
    }
}
