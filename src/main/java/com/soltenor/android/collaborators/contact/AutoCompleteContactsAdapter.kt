/*
 * Feeds an AutoCompleteTextView with contact rows drawn from a filtered subset of the contacts
 * list. CollaboratorFilter fills filteredContacts and highlightedText, then notifies this adapter.
 * getView renders each filtered contact with its name, its email with the typed text in bold, and
 * its avatar. Tapping a row writes that contact's email into the text view and closes the
 * dropdown.
 */
package com.soltenor.android.collaborators.contact

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView

import com.soltenor.android.R
import com.soltenor.android.collaborators.view.AvatarView
import com.soltenor.android.network.contacts.Contact

class AutoCompleteContactsAdapter(context: Context, private val textView: AutoCompleteTextView, val contacts: List<Contact>) : ArrayAdapter<Contact>(context, R.layout.list_item_collaborator, contacts) {

    class ViewHolder(val title: TextView, val subTitle: TextView, val avatar: AvatarView, val right: View)

    val filteredContacts = ArrayList<Contact>()
    var highlightedText: CharSequence? = null

    private fun getSubTitle(contact: Contact): Spanned {
        val html = contact.email.lowercase().let {
            highlightedText?.let { text ->
                text.toString().trim().lowercase().let { q -> if (q.isNotEmpty()) it.replace(q, "<b>$q</b>") else it }
            } ?: it
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    /**
     * This counts the filtered subset, not the full contacts list, so no rows show until a filter
     * pass has published results.
     */
    override fun getCount() = filteredContacts.size

    override fun getFilter() = CollaboratorFilter(this, contacts)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val contact = filteredContacts[position]

        val view: View
        val holder: ViewHolder

        if (convertView != null) {
            view = convertView
            holder = view.tag as ViewHolder
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_collaborator, parent, false)
            val title = view.findViewById<TextView>(R.id.collaborator_title)
            val subTitle = view.findViewById<TextView>(R.id.collaborator_sub_title)
            val avatar = view.findViewById<AvatarView>(R.id.collaborator_avatar)
            val right = view.findViewById<View>(R.id.collaborator_right)

            holder = ViewHolder(title, subTitle, avatar, right)

            view.tag = holder
        }

        holder.right.visibility = View.GONE

        holder.title.text = contact.displayableName
        holder.subTitle.text = getSubTitle(contact)
        holder.avatar.setup(contact)

        view.setOnClickListener {
            // Passing false keeps this text change from starting another filter pass.
            textView.setText(contact.email, false)
            textView.dismissDropDown()
        }

        return view
    }
}
