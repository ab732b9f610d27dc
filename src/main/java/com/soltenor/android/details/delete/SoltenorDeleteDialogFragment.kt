/*
 * Dialog fragment that shows delete and cancel buttons for one SoltenorDescription passed in its
 * arguments, and forwards the delete tap to an injected presenter. The presenter answers through
 * showLoading, showRetry or goToSoltenorList, and the fragment responds by switching a
 * ViewSwitcher child, button visibility and cancelability. The presenter state is written to the
 * saved-instance bundle and passed to presenter.initialize once the view exists, so a recreated
 * dialog restores the loading or retry screen. The fragment is retained and must be hosted by
 * SoltenorDetailsActivity, whose component supplies the presenter.
 */
package com.soltenor.android.details.delete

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

class SoltenorDeleteDialogFragment : DialogFragment(), SoltenorDeleteContract.View {

  private var soltenorDescription: SoltenorDescription? = null

  @Inject
  lateinit var presenter: SoltenorDeleteContract.Presenter

  companion object {
    private const val EXTRA_SOLTENOR = "extra_soltenor"
    private const val SAVED_STATE = "saved_state"

    /**
     * Build the dialog only through this factory: onCreate reads the description back from the
     * arguments, and without it the description stays null and the delete button does nothing.
     */
    fun newInstance(soltenorDescription: SoltenorDescription): DialogFragment {
      val dialog = SoltenorDeleteDialogFragment()
      val args = Bundle()
      args.putParcelable(EXTRA_SOLTENOR, soltenorDescription)
      dialog.arguments = args
      return dialog
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A retained fragment does not run onCreate again after a configuration change, so injection
    // and binding happen once per instance.
    retainInstance = true
    (activity as SoltenorDetailsActivity).component.inject(this)
    bindPresenter(presenter)

    soltenorDescription = arguments?.getParcelable(EXTRA_SOLTENOR)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCancelable(true)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_soltenor_delete, container, false)
  }

  override fun onDestroyView() {
    // Clearing the dismiss message stops the retained dialog from being dismissed when its view is
    // torn down during recreation.
    if (retainInstance) {
      dialog?.setDismissMessage(null)
    }

    super.onDestroyView()
  }


  override fun onSaveInstanceState(outState: Bundle) {
    outState.putSerializable(SAVED_STATE, presenter.getState())
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<TextView>(R.id.deleteSoltenorDeleteButton).setOnClickListener {
      soltenorDescription?.let { soltenorDescription -> presenter.deleteSoltenor(soltenorDescription) }
    }
    requireView().findViewById<TextView>(R.id.deleteSoltenorCancelButton).setOnClickListener { dismiss() }

    // The bundle is null on first creation, so the presenter keeps its current state; the cast
    // assumes SAVED_STATE holds only the enum written in onSaveInstanceState.
    presenter.initialize(savedInstanceState?.getSerializable(SAVED_STATE) as SoltenorDeleteContract.State?)
  }

  override fun showLoading() {
    // Child 1 of the switcher is the loading content; the hidden buttons and the blocked cancel
    // prevent dismissal while the request runs.
    requireView().findViewById<ViewSwitcher>(R.id.deleteSoltenorContentSwitcher).displayedChild = 1
    requireView().findViewById<TextView>(R.id.deleteSoltenorDeleteButton).visibility = View.GONE
    requireView().findViewById<TextView>(R.id.deleteSoltenorCancelButton).visibility = View.GONE
    isCancelable = false
  }

  override fun showRetry() {
    requireView().findViewById<ViewSwitcher>(R.id.deleteSoltenorContentSwitcher).displayedChild = 0
    requireView().findViewById<TextView>(R.id.deleteSoltenorDeleteButton).visibility = View.VISIBLE
    requireView().findViewById<TextView>(R.id.deleteSoltenorCancelButton).visibility = View.VISIBLE
    requireView().findViewById<TextView>(R.id.deleteSoltenorMessage).setText(R.string.generic_error_message_with_retry)
    // The delete button becomes the retry trigger; its listener still calls deleteSoltenor with
    // the same description.
    requireView().findViewById<TextView>(R.id.deleteSoltenorDeleteButton).setText(R.string.try_again)
    isCancelable = true
  }

  override fun goToSoltenorList() {
    // The success callback can arrive after the fragment is detached, when context is null and
    // startActivity would throw.
    if (isAdded) {
      val homeScreen = Intent(context, SoltenorListActivity::class.java)
      // CLEAR_TOP finishes the activities above an existing list activity, so the list is brought
      // back rather than stacked again.
      homeScreen.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      homeScreen.putExtra("extra-force-refresh", true)
      homeScreen.action = Intent.ACTION_MAIN
      startActivity(homeScreen)
    }
  }

  override fun bindPresenter(presenter: SoltenorDeleteContract.Presenter) {
    presenter.bindView(this)
  }
}
