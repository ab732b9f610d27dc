/*
 * Shows a dialog where the user sets a description to public or private, acting as the view of a
 * presenter. The arguments carry the SoltenorDescription. After injection in onViewCreated, the
 * presenter is bound. onStart then wires the radio group, styles the option labels and hands the
 * description to the presenter, or dismisses the dialog when it is missing. Radio changes, OK,
 * cancel and dismissal go to the presenter, which calls back through the contract methods to
 * toggle OK, preselect or disable an option and switch between content, progress and error states.
 */
package com.soltenor.android.details.privacy

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import butterknife.ButterKnife
import butterknife.OnClick

import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.R
import com.soltenor.android.details.SoltenorDetailsActivity
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.utility.AnimationUtils
import com.soltenor.android.utility.spannable

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_set_privacy.*

class SoltenorPrivacyDialogFragment : DialogFragment(), SoltenorPrivacyContract.View {

    companion object {

        private const val EXTRA_SOLTENOR_DESCRIPTION = "extra_soltenor_description"

        /**
         * The description goes in the arguments bundle rather than a field, so the framework can
         * restore it when the fragment is recreated; onStart reads it back under the same key.
         */
        fun newInstance(soltenorDescription: SoltenorDescription): DialogFragment {
            val fragment = SoltenorPrivacyDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_SOLTENOR_DESCRIPTION, soltenorDescription)
            }
            return fragment
        }
    }

    @Inject
    lateinit var glassBoxLogger: LogSender

    @Inject
    lateinit var presenter: SoltenorPrivacyContract.Presenter

    // ***********
    //
    // Lifecycle
    //
    // ***********

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ButterKnife attaches the @OnClick handlers below to views in this layout, so those
        // clicks only work once this has run.
        return inflater.inflate(R.layout.dialog_set_privacy, container, false).apply {
            ButterKnife.bind(this@SoltenorPrivacyDialogFragment, this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()

        with(contentFlipper) {
            setInAnimation(this@SoltenorPrivacyDialogFragment.context, R.anim.fast_fade_in)
            setOutAnimation(this@SoltenorPrivacyDialogFragment.context, R.anim.fast_fade_out)
        }

        // Any id other than the two option buttons falls back to PRIVATE, so the presenter always
        // receives a value.
        privacyRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val option: SoltenorPrivacyContract.PrivacyOption = when (checkedId) {
                R.id.publicOption -> SoltenorPrivacyContract.PrivacyOption.PUBLIC
                R.id.privateOption -> SoltenorPrivacyContract.PrivacyOption.PRIVATE
                else -> SoltenorPrivacyContract.PrivacyOption.PRIVATE
            }
            presenter.onOptionChecked(option)
        }

        setupOptionsText()

        // A dialog opened without the argument has nothing to edit, so it closes at once and the
        // presenter is never started.
        val soltenor: SoltenorDescription? = arguments?.getParcelable(EXTRA_SOLTENOR_DESCRIPTION)
        if (soltenor != null) {
            presenter.onStart(soltenor)
        } else {
            dismiss()
        }
    }

    private fun setupOptionsText() {
        publicOption.text = createSpannableOptionsString(R.string.privacy_option_public)
        privateOption.text = createSpannableOptionsString(R.string.privacy_option_private)
    }

    private fun createSpannableOptionsString(@StringRes stringRes: Int): CharSequence {
        val str = getString(stringRes)
        // First line is the option title, the rest is its description
        val parts = str.split('\n', ignoreCase = true, limit = 2)
        return spannable {
            size(16) {
                +parts[0]
            }
            +"\n"
            // context!! throws if the fragment is detached; this is only reached from onStart,
            // when a context is attached.
            color(ContextCompat.getColor(context!!, R.color.gray_1)) {
                +(parts.getOrElse(1) { "" })
            }
        }.toCharSequence()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for cancel and for programmatic dismissal alike, so the presenter hears about every
        // close.
        presenter.onDismissed()
    }

    // *******************
    //
    // Click Listeners
    //
    // *******************

    @OnClick(R.id.okButton)
    fun onOkButtonClicked() {
        presenter.onOkClicked(getCurrentlySelectedPrivacyOption())
    }

    @OnClick(R.id.cancelButton)
    fun onCancelButtonClicked() {
        presenter.onCancelClicked()
    }

    // Only the public button is inspected, so if neither button is checked the result is PRIVATE.
    private fun getCurrentlySelectedPrivacyOption() = when (view!!.findViewById<RadioButton>(R.id.publicOption).isChecked) {
        true -> SoltenorPrivacyContract.PrivacyOption.PUBLIC
        else -> SoltenorPrivacyContract.PrivacyOption.PRIVATE
    }

    // Injection happens here, after the view exists and before onStart uses the presenter. The
    // host must be a SoltenorDetailsActivity or the cast throws.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SoltenorDetailsActivity).component.inject(this)
        bindPresenter(presenter)
    }

    // *********
    //
    // Contract
    //
    // *********

    override fun bindPresenter(presenter: SoltenorPrivacyContract.Presenter) {
        presenter.bindView(this)
    }

    override fun setOkEnabled(enabled: Boolean) {
        // The button stays enabled but ignores taps while it fades to 25% opacity over the short
        // animation duration.
        okButton.isClickable = enabled
        okButton.animate()
            .alpha(if (enabled) 1f else 0.25f)
            .setDuration(AnimationUtils.getShortDuration(context).toLong())
            .start()
    }

    override fun selectOption(option: SoltenorPrivacyContract.PrivacyOption) {
        // Checking a button inside the radio group fires the listener set in onStart, so this also
        // reaches presenter.onOptionChecked.
        when (option) {
            SoltenorPrivacyContract.PrivacyOption.PUBLIC -> view!!.findViewById<RadioButton>(R.id.publicOption).isChecked = true
            SoltenorPrivacyContract.PrivacyOption.PRIVATE -> view!!.findViewById<RadioButton>(R.id.privateOption).isChecked = true
        }
    }

    override fun disablePublicOption() {
        publicOption.isEnabled = false
        publicOption.alpha = 0.25f
    }

    override fun showLoading() {
        // Both buttons are hidden, so no OK or cancel taps reach the presenter while a request is
        // running.
        contentFlipper.setChildVisible(R.id.progressBar)
        okButton.visibility = View.GONE
        cancelButton.visibility = View.GONE
    }

    override fun showRetry() {
        contentFlipper.setChildVisible(R.id.errorMessage)
        okButton.visibility = View.VISIBLE
        cancelButton.visibility = View.VISIBLE
        // The OK button is relabelled but still calls onOkClicked, leaving the presenter to treat
        // that tap as a retry.
        okButton.setText(R.string.try_again)
    }

    override fun showWarningMessage() {
        privacyWarningText.visibility = View.VISIBLE
    }
}
