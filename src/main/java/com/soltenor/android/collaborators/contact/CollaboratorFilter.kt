/*
 * Builds the suggestion list for AutoCompleteContactsAdapter from the full contact list, capped at
 * ten entries. The result goes back to the adapter together with the typed text, which the adapter
 * uses for highlighting.
 */
package com.soltenor.android.collaborators.contact

import android.widget.Filter

import com.soltenor.android.network.contacts.Contact

class CollaboratorFilter(val adapter: AutoCompleteContactsAdapter, private val originalList: List<Contact>) : Filter() {

    private val limit = 10
    private var filteredList = ArrayList<Contact>()

    /**
     * Email prefix matches come first, followed by emails that contain the pattern elsewhere, each
     * group in original order, until the limit is reached. For example, for "an", "anna@…"
     * precedes "joan@…". A null or empty constraint yields no results. Whitespace-only text trims
     * to an empty pattern that every email starts with, so it returns the first ten contacts.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {

        filteredList = ArrayList()

        if (constraint != null && constraint.isNotEmpty()) {
            val filterPattern = constraint.toString().lowercase().trim()

            for (item in originalList) {
                val startsWith = item.email.lowercase().startsWith(filterPattern)
                if (startsWith && filteredList.size < limit) {
                    filteredList.add(item)
                }
            }

            if (filteredList.size < limit) {
                for (item in originalList) {
                    val itemStartsWith = item.email.lowercase().startsWith(filterPattern)
                    val itemContains = !itemStartsWith && item.email.lowercase().contains(filterPattern)

                    if (itemContains && filteredList.size < limit) {
                        filteredList.add(item)
                    }
                }
            }
        }

        val filterResults = FilterResults()
        filterResults.values = filteredList
        filterResults.count = filteredList.size

        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.filteredContacts.clear()
        adapter.filteredContacts.addAll(results?.values as Collection<Contact>)
        adapter.highlightedText = constraint
        adapter.notifyDataSetChanged()
    }
}
