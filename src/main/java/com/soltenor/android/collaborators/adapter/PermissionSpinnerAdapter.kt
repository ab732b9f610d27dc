/*
 * Backs a permission spinner with three fixed choices (edit, comment, present) and reports
 * user-made choices to a team permission listener. bindSpinner must run first: it stores the
 * spinner that getView and select read, installs this adapter, and registers one
 * SpinnerInteractionListener for both touch and selection events. On each selection the popup
 * offset moves with the position and the selected view is restyled by setupView. Only selections
 * flagged as coming from the user are forwarded. The enabled flag decides the text and arrow
 * colour that setupView applies.
 */
package com.soltenor.android.collaborators.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.soltenor.android.R
import com.soltenor.android.collaborators.utils.SpinnerInteractionListener
import com.soltenor.android.collaborators.view.TeamShareLayout
import com.soltenor.android.network.collaborators.PermissionType

class PermissionSpinnerAdapter(val context: Context, val listener: TeamShareLayout.OnTeamPermissionSelectedListener) : BaseAdapter() {

    private lateinit var teamShareSpinner: AppCompatSpinner
    /**
     * The order sets the positions: 0 is editor, 1 is commenter and 2 is viewer. select, getItem
     * and the dropdown offset all rely on these indices.
     */
    private val permissions: List<Pair<PermissionType, String>> = listOf(Pair(PermissionType.EDITOR, context.resources.getString(R.string.collaborators_can_edit)), Pair(PermissionType.COMMENTER, context.resources.getString(R.string.collaborators_can_comment)), Pair(PermissionType.VIEWER, context.resources.getString(R.string.collaborators_can_present)))
    var enabled = false

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.team_share_spinner_item, null).apply {
            findViewById<TextView>(R.id.dropdownText).text = permissions[position].second
            findViewById<ImageView>(R.id.dropdownArrow).visibility = View.GONE
            if (position == teamShareSpinner.selectedItemPosition) {
                this.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_5))
                if (convertView == null) {
                    setupView(this)
                }
            } else {
                this.setBackgroundResource(R.drawable.white_ripple)
            }
        }
    }

    fun select(permission: PermissionType) {
        // This is a linear search over the three entries, so a permission that is not in the list
        // leaves the selection unchanged.
        for (i in 0..permissions.size - 1) {
            if (permissions[i].first == permission) {
                teamShareSpinner.setSelection(i)
                return
            }
        }
    }

    override fun getItem(position: Int) = permissions[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = permissions.size

    internal fun setupView(view: View?) {
        view?.setBackgroundColor(Color.WHITE)
        val dropdownText = view?.findViewById<TextView>(R.id.dropdownText)
        val dropdownArrow = view?.findViewById<ImageView>(R.id.dropdownArrow)
        // The colour is blue when enabled and gray otherwise, and it is applied to both the text
        // colour and the arrow tint.
        val color = if (enabled) R.color.soltenor_blue else R.color.gray_0
        dropdownText?.setTextColor(ContextCompat.getColor(context, color))
        dropdownText?.setPadding(0, 0, 0, 0)
        dropdownArrow?.visibility = View.VISIBLE
        dropdownArrow?.let { ImageViewCompat.setImageTintList(dropdownArrow, ColorStateList.valueOf(ContextCompat.getColor(context, color))) }
    }

    fun bindSpinner(teamShareSpinner: AppCompatSpinner) {
        this.teamShareSpinner = teamShareSpinner

        val listener = SpinnerInteractionListener(object : SpinnerInteractionListener.OnItemSelectionChangedListener {
            override fun onItemSelected(view: View?, pos: Int, fromUser: Boolean) {
                // Offset the dropdown by one option height per selected position
                teamShareSpinner.dropDownVerticalOffset = -pos * context.resources.getDimensionPixelSize(R.dimen.dropdown_height)
                setupView(view)
                if (fromUser) {
                    (getItem(pos)?.first ?: PermissionType.VIEWER).let {
                        this@PermissionSpinnerAdapter.listener.onTeamPermissionChanged(it)
                    }
                }
            }
        })

        teamShareSpinner.adapter = this
        teamShareSpinner.setOnTouchListener(listener)
        teamShareSpinner.onItemSelectedListener = listener
    }
}
