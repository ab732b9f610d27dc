/*
 * Supplies the contact list for an oid, answering from the dual cache when it holds an entry and
 * otherwise fetching from the contacts service. Fetched contacts whose display name starts with
 * the deletion prefix, compared case-insensitively, are dropped. The remaining contacts are then
 * cached under the oid and passed to the callback.
 */
package com.soltenor.android.collaborators.contact

import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.contacts.Contact
import com.soltenor.android.network.contacts.ContactsResponse
import com.soltenor.android.network.contacts.ContactsService
import com.vincentbrison.openlibraries.android.dualcache.DualCache

class CollaboratorContactsModel(private val contactsService: ContactsService, private val cache: DualCache<List<Contact>>) {

    companion object {
        const val CONTACTS_KEY_CACHE = "contacts-cache"
        const val DELETED_CONTACT_NAME_PREFIX = "del+"
    }

    fun getContacts(oid: String, callback: (contacts: List<Contact>) -> Unit) {
        val cachedValues = cache.get(oid)

        if (cachedValues != null) {
            callback(cachedValues)
        } else {
            val call = contactsService.getContactsForSoltenor(oid)

            call.enqueue(object: NetworkCallback<ContactsResponse>() {
                override fun onSuccess(response: ContactsResponse) {
                    // An empty response neither fills the cache nor invokes the callback.
                    if (response.contacts.isNotEmpty()) {

                        val contacts = ArrayList<Contact>()

                        for (contact in response.contacts) {
                            // For example, the display name "Del+Team" lowercases to "del+team"
                            // and is skipped.
                            if (!contact.displayableName.lowercase().startsWith(DELETED_CONTACT_NAME_PREFIX)) {
                                contacts.add(contact)
                            }
                        }

                        cache.put(oid, contacts.toMutableList())

                        callback(contacts)
                    }
                }
                override fun onFailure(e: Throwable) {

                }
            })
        }
    }
}
