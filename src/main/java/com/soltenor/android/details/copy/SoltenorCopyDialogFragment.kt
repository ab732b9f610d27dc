/*
 * A dialog fragment that acts as the copy view. In onCreate it injects and binds the presenter and
 * reads the soltenor from its arguments. The copy button asks the presenter to copy it under a
 * title built from the original. The presenter then calls showLoading, followed by showRetry on
 * failure or goToSoltenorList on success.
 */
package com.soltenor.android.details.copy

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.DialogFragment
import com.soltenor.android.R
import com.soltenor.android.details.SoltenorDetailsActivity
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.list.SoltenorListActivity
import javax.inject.Inject

/**
 * Asks before copying a soltenor, shows progress while the server copies it, and returns to the
 * refreshed list, where the copy is shown.
 */
class SoltenorCopyDialogFragment : DialogFragment(), SoltenorCopyContract.View {

    /**
     * Null until onCreate reads the arguments. It stays null if the fragment was made without
     * newInstance, and then the copy button does nothing.
     */
    private var soltenorDescription: SoltenorDescription? = null

    @Inject
    lateinit var presenter: SoltenorCopyContract.Presenter

    companion object {
        private const val EXTRA_SOLTENOR = "extra_soltenor"

        /**
         * The description goes in as a Parcelable argument so it survives the fragment being
         * recreated.
         */
        fun newInstance(soltenorDescription: SoltenorDescription): DialogFragment {
            val dialog = SoltenorCopyDialogFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_SOLTENOR, soltenorDescription)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as SoltenorDetailsActivity).component.inject(this)
        bindPresenter(presenter)

        soltenorDescription = arguments?.getParcelable(EXTRA_SOLTENOR)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        // A window feature must be requested before the dialog's content is set, so it is done
        // here on the new dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_soltenor_copy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The new title is the copy_soltenor_title string formatted with the original title.
        view.findViewById<TextView>(R.id.copySoltenorCopyButton).setOnClickListener {
            soltenorDescription?.let { description ->
                presenter.copySoltenor(description, getString(R.string.copy_soltenor_title, description.title))
            }
        }
        view.findViewById<TextView>(R.id.copySoltenorCancelButton).setOnClickListener { dismiss() }
    }

    override fun showLoading() {
        requireView().findViewById<ViewSwitcher>(R.id.copySoltenorContentSwitcher).displayedChild = 1
        requireView().findViewById<TextView>(R.id.copySoltenorCopyButton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.copySoltenorCancelButton).visibility = View.GONE
        // Turning off isCancelable while loading keeps back presses and outside taps from closing
        // the dialog mid-request.
        isCancelable = false
    }

    override fun showRetry() {
        // The failure callback can arrive after the view is destroyed, and requireView would then
        // throw IllegalStateException.
        if (view == null) return
        requireView().findViewById<ViewSwitcher>(R.id.copySoltenorContentSwitcher).displayedChild = 0
        requireView().findViewById<TextView>(R.id.copySoltenorCopyButton).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.copySoltenorCancelButton).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.copySoltenorMessage).setText(R.string.generic_error_message_with_retry)
        // The copy button is reused with new text, so tapping it again calls copySoltenor again
        // through the same listener.
        requireView().findViewById<TextView>(R.id.copySoltenorCopyButton).setText(R.string.try_again)
        isCancelable = true
    }

    override fun goToSoltenorList() {
        // The result can arrive after the fragment is detached, and starting an activity then would
        // throw.
        if (isAdded) {
            val homeScreen = Intent(context, SoltenorListActivity::class.java)
            // If a list activity is already in the task, CLEAR_TOP finishes the activities above
            // it, so the details screen does not stay on the back stack.
            homeScreen.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            homeScreen.putExtra(SoltenorListActivity.EXTRA_FORCE_REFRESH, true)
            homeScreen.action = Intent.ACTION_MAIN
            startActivity(homeScreen)
        }
    }

    /**
     * The fragment registers itself as the presenter's view. The presenter later reaches it only
     * through that link.
     */
    override fun bindPresenter(presenter: SoltenorCopyContract.Presenter) {
        presenter.bindView(this)
    }
}
