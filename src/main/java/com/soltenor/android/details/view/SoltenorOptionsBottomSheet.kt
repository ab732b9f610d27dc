/*
 * Builds an options sheet by inflating a layout of five option rows into itself. Calling setup
 * then gives each row the state named in a config and sends its clicks to one listener. Inflation
 * happens in init, so the rows exist before setup runs. Setup may run again, because each state is
 * reapplied from scratch. Each row is looked up twice, once for its state and once for its click
 * listener.
 */
package com.soltenor.android.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.soltenor.android.R
import com.soltenor.android.details.util.SoltenorOptionStateConfig

class SoltenorOptionsBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    /**
     * Has one callback per row; setup wires each row to exactly one of them.
     */
    interface OnOptionSelectedListener {
        fun onDeleteClicked()
        fun onRenameClicked()
        fun onMoveToFoldersClicked()
        fun onCopyClicked()
        fun onSetPrivacyClicked()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_soltenor_options_bottom_sheet, this)
    }

    private fun setViewEnabled(view: View, isEnabled: Boolean) {
        // Setting VISIBLE here lets a row hidden by an earlier setup call show again.
        view.visibility = View.VISIBLE
        // Only the alpha marks a disabled row, e.g. 0.25f; setup attaches the click listener
        // whatever the state.
        view.alpha = if (isEnabled) 1.0f else 0.25f
    }

    private fun setViewState(state: MenuItemViewState, view: View) {
        when (state) {
            MenuItemViewState.ENABLED -> setViewEnabled(view, true)
            MenuItemViewState.DISABLED -> setViewEnabled(view, false)
            // GONE removes the row from the layout, so the rows below it move up.
            MenuItemViewState.HIDDEN -> view.visibility = View.GONE
        }
    }

    /**
     * The typed lookups require each row id in the layout to be a LinearLayout. Otherwise the cast
     * fails at runtime.
     */
    fun setup(statesConfig: SoltenorOptionStateConfig, onOptionSelectedListener: OnOptionSelectedListener) {
        setViewState(statesConfig.privacyVisibility, findViewById(R.id.setPrivacy))
        findViewById<LinearLayout>(R.id.setPrivacy).setOnClickListener { onOptionSelectedListener.onSetPrivacyClicked() }

        setViewState(statesConfig.folderViewState, findViewById(R.id.moveToFolder))
        findViewById<LinearLayout>(R.id.moveToFolder).setOnClickListener { onOptionSelectedListener.onMoveToFoldersClicked() }

        setViewState(statesConfig.renameViewState, findViewById(R.id.renameSoltenor))
        findViewById<LinearLayout>(R.id.renameSoltenor).setOnClickListener { onOptionSelectedListener.onRenameClicked() }

        setViewState(statesConfig.deleteViewState, findViewById(R.id.deleteSoltenor))
        findViewById<LinearLayout>(R.id.deleteSoltenor).setOnClickListener { onOptionSelectedListener.onDeleteClicked() }

        setViewState(statesConfig.copyViewState, findViewById(R.id.copySoltenor))
        findViewById<LinearLayout>(R.id.copySoltenor).setOnClickListener { onOptionSelectedListener.onCopyClicked() }
    }
}
