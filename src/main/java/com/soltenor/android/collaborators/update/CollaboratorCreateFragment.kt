/*
 * Shows a screen for inviting a collaborator by email with a chosen permission, acting as the
 * passive view for an injected presenter. In onCreateView the fragment is injected and bound to
 * the presenter. onViewCreated then wires the radio group, text and button listeners before
 * starting the presenter with the two parcelable arguments and any saved state. User input flows
 * through those listeners into presenter calls, and the presenter pushes results back through the
 * View methods. Create the fragment through newInstance, because it finishes its activity when
 * either argument is missing.
 */
package com.soltenor.android.collaborators.update

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.soltenor.android.R
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.collaborators.CollaboratorLogger
import com.soltenor.android.collaborators.MyCollaborationProperties
import com.soltenor.android.collaborators.contact.AutoCompleteContactsAdapter
import com.soltenor.android.network.collaborators.PermissionType
import com.soltenor.android.network.contacts.Contact
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.uielements.utils.TextWatcherAdapter
import com.soltenor.android.utility.KeyboardHelper
import com.soltenor.android.utility.OrientationLocker
import com.soltenor.android.viewer.snackbar.SoltenorSnackbar
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager
import com.soltenor.android.viewer.toast.SoltenorToast
import kotlinx.android.synthetic.main.fragment_collaborator_create.*
import javax.inject.Inject

class CollaboratorCreateFragment : Fragment(), CollaboratorCreateContract.View {

    @Inject
    lateinit var presenter: CollaboratorCreateContract.Presenter

    companion object {
        private const val ARG_SOLTENOR_DESCRIPTION = "arg-soltenor-description"
        private const val ARG_MY_PROPERTIES = "arg-my-properties"

        /**
         * Stores both parcelables under the companion keys, and startPresenter reads them back by
         * the same keys. A fragment built without this factory has no arguments and closes its
         * activity.
         */
        fun newInstance(description: SoltenorDescription, properties: MyCollaborationProperties): Fragment {
            val frag = CollaboratorCreateFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_SOLTENOR_DESCRIPTION, description)
            bundle.putParcelable(ARG_MY_PROPERTIES, properties)
            frag.arguments = bundle
            return frag
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (requireActivity().applicationContext as ViewerApplication).collaboratorsComponent.inject(this)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_collaborator_create, container, false)
        // Binding happens here, before onViewCreated calls presenter.onStart, so the presenter
        // already holds this view when it starts pushing state.
        presenter.bindView(this)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Recomputes the add button from the text already in the field, so the button matches that
        // text whenever the fragment starts again.
        addButton.isEnabled = presenter.isAddEnabled(emailText)
    }

    override fun onDestroyView() {
        // The presenter is stopped together with the view, mirroring the bindView call made in
        // onCreateView rather than in onStart.
        presenter.onStop()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes into the same bundle that startPresenter later passes to
        // onRestoreState.
        presenter.onSaveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCheckedListener()
        addTextChangeListener()
        addClickedListener()
        startPresenter(savedInstanceState)

        // The keyboard is reopened only when the fragment is recreated from saved state, so a
        // fresh screen does not pop it up.
        if (savedInstanceState != null) {
            showKeyboard()
        }
    }

    override fun bindPresenter(presenter: CollaboratorCreateContract.Presenter?) {
        presenter?.bindView(this)
    }

    override fun selectOption(permission: PermissionType) {
        permissionOptionsLayout.selectOption(permission)
    }

    override fun setAddEnabled(enabled: Boolean) {
        addButton.isEnabled = enabled
    }

    override fun setAutoCompleteContacts(contacts: List<Contact>) {
        val context : Context? = context
        // Results can arrive after the fragment is detached, so the adapter is replaced only while
        // it is attached and has a context.
        if (isAdded && context != null) {
            val adapter = AutoCompleteContactsAdapter(context, emailEditTextView, contacts)
            adapter.setNotifyOnChange(true)
            emailEditTextView.setAdapter(adapter)
            adapter.notifyDataSetChanged()

            // The dropdown opens at once only if the field already has text, so an empty field
            // stays quiet.
            if (emailEditTextView.text.toString().isNotEmpty()) {
                emailEditTextView.showDropDown()
            }
        }
    }

    override fun setEmailText(text: String) {
        emailEditTextView.setText(text)
        addButton.isEnabled = presenter.isAddEnabled(text)
    }

    override fun setEnabled(enabled: Boolean) {
        emailEditTextView.isEnabled = enabled
        // A disabled field is dimmed to a quarter opacity, and the add button is disabled along
        // with it.
        emailEditTextView.alpha = when (enabled) {
            true -> 1f
            false -> 0.25f
        }
        addButton.isEnabled = enabled
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The host must be a CollaboratorUpdateActivity, otherwise the cast throws. Both the
        // progress and save flags receive the same value.
        with(activity as CollaboratorUpdateActivity) {
            setSaveInProgress(visible)
            setSaveVisible(visible)
        }
    }

    override fun setLocked(locked: Boolean) {
        when (locked) {
            true -> OrientationLocker.lockCurrentOrientation(activity)
            false -> OrientationLocker.releaseLock(activity)
        }
    }

    override fun setOptionsEnabled(enabled: Boolean, vararg permissions: PermissionType) {
        permissionOptionsLayout.setOptionsEnabled(enabled, *permissions)
    }

    override fun showPasteFromClipboardSnackBar(content: String) {
        if (isAdded) {
            // The snackbar is anchored to collaboratorUpdateLayout in the host activity. Its paste
            // action overwrites the field, which fires the text watcher and so re-evaluates the
            // add button.
            SoltenorSnackbar.with(activity?.findViewById(R.id.collaboratorUpdateLayout))
                .text(R.string.collaborators_email_on_clipboard)
                .duration(5000)
                .action(R.string.paste, R.color.yellow) {
                    CollaboratorLogger.logCollaboratorPasteFromClipboard()
                    emailEditTextView.setText(content)
                }
                .show()
        }
    }

    override fun hideOption(permission: PermissionType) {
        permissionOptionsLayout.hideOption(permission)
    }

    override fun showErrorSnackBar(textId: Int) {
        if (isAdded) {
            // Unlike the paste snackbar, this one is handed to SoltenorSnackbarManager rather than
            // shown directly.
            SoltenorSnackbarManager.show(
                SoltenorSnackbar.with(activity?.findViewById(R.id.collaboratorUpdateLayout))
                    .text(textId)
                    .duration(0)
            )
        }
    }

    override fun showErrorText(@StringRes stringRes: Int) {
        // The error stays under the input layout until the text changes or add is clicked, since
        // both listeners clear it.
        emailTextInputLayout.error = getString(stringRes)
    }

    override fun dismissAndShowSuccessMessage() {
        with(activity) {
            this?.let {
                // The toast uses the application context so it can outlive the activity that
                // finish closes right after.
                val toast = SoltenorToast.makeDark(it.applicationContext, R.string.collaborators_invitation_sent, 0)
                with(toast) {
                    show()
                }
                it.finish()
            }
        }
    }

    override fun getClipboardContent(): String {
        // Returns an empty string unless the clipboard holds a plain-text clip. In that case only
        // the first item is read.
        var content = ""
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.let { clipboardManager ->
            if (clipboardManager.primaryClipDescription != null
                && clipboardManager.primaryClip != null
                && clipboardManager.hasPrimaryClip()
                && clipboardManager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
            ) {
                content = clipboardManager.primaryClip?.getItemAt(0)?.text.toString()
            }
        }
        return content
    }

    /**
     * The trim removes every character with a code up to a space, control characters included, not
     * only blanks.
     */
    override fun getEmailText(): String = emailEditTextView.text.toString().trim { it <= ' ' }

    private fun addCheckedListener() {
        permissionOptionsLayout.findViewById<RadioGroup>(R.id.collab_radio_group)
            .setOnCheckedChangeListener { _, checkedId ->
                presenter.onOptionChecked(
                    when (checkedId) {
                        // Any other checked id maps to VIEWER. This includes -1 when the group has
                        // no selection.
                        R.id.can_comment_option -> PermissionType.COMMENTER
                        R.id.can_edit_option -> PermissionType.EDITOR
                        else -> PermissionType.VIEWER
                    }
                )
                // Re-checks the add button after the presenter has recorded the new option, then
                // hides the keyboard.
                addButton.isEnabled = presenter.isAddEnabled(emailText)
                KeyboardHelper.hideKeyboard(emailEditTextView)
            }
    }

    private fun addClickedListener() {
        addButton.setOnClickListener {
            // Any earlier error is cleared before the presenter validates the new attempt.
            emailTextInputLayout.error = null
            presenter.onAddClicked()
        }
    }

    private fun addTextChangeListener() {
        emailEditTextView.addTextChangedListener(object: TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                emailTextInputLayout.error = null
                // Each edit clears the error and re-asks the presenter whether the current text
                // allows adding.
                addButton.isEnabled = presenter.isAddEnabled(s.toString())
            }
        })
    }

    private fun showKeyboard() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // On API 23+ the keyboard is shown after a short delay
        emailEditTextView.postDelayed({
            KeyboardHelper.showKeyboardForElement(emailEditTextView)
        }, 150)
    } else {
        // Below API 23 the keyboard is shown immediately.
        KeyboardHelper.showKeyboardForElement(emailEditTextView)
    }

    private fun startPresenter(savedInstanceState: Bundle?) {
        val properties = arguments?.getParcelable<MyCollaborationProperties>(ARG_MY_PROPERTIES)
        val description = arguments?.getParcelable<SoltenorDescription>(ARG_SOLTENOR_DESCRIPTION)
        // If either argument is missing, the activity finishes and both onStart and the state
        // restore are skipped.
        if (description == null || properties == null) {
            activity?.finish()
            return
        } else {
            presenter.onStart(description, properties)
        }
        // Restore runs only after onStart, so the presenter already has its description and
        // properties when saved values are applied.
        savedInstanceState?.let {
            presenter.onRestoreState(it)
        }
    }
}
