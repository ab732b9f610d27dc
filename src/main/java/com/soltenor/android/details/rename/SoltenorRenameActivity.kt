/*
 * Shows the rename dialog as an activity that acts as the view for an injected rename presenter.
 * onCreate binds the presenter, sets up the entry transition, locks the orientation and wires the
 * listeners, and onStart passes the oid and title extras to the presenter once. Text edits, button
 * taps, background taps and back presses all go to the presenter. The presenter calls back to
 * switch the content flipper between input, error and progress, set button labels and dismiss.
 * dismiss releases the orientation lock taken in onCreate.
 */
package com.soltenor.android.details.rename

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.soltenor.android.R
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.ui.transition.FabTransform
import com.soltenor.android.ui.transition.MorphTransform
import com.soltenor.android.uielements.utils.TextWatcherAdapter
import com.soltenor.android.utility.AnimationUtils
import com.soltenor.android.utility.KeyboardHelper
import com.soltenor.android.utility.OrientationLocker
import com.soltenor.android.viewer.utils.GraphicsUtils
import com.soltenor.android.widget.SoltenorProgressBar
import kotlinx.android.synthetic.main.activity_soltenor_rename.*
import javax.inject.Inject

class SoltenorRenameActivity : AppCompatActivity(), SoltenorRenameContract.View {

    companion object {
        const val EXTRA_SOLTENOR_OID = "soltenor_oid"
        const val EXTRA_SOLTENOR_TITLE = "extra_soltenor_title"
        /**
         * The two extras are read back in onStart and passed to the presenter.
         */
        fun createIntent(context: Context, title: String, oid: String): Intent {
            return Intent(context, SoltenorRenameActivity::class.java).apply {
                putExtra(EXTRA_SOLTENOR_TITLE, title)
                putExtra(EXTRA_SOLTENOR_OID, oid)
            }
        }
    }

    /**
     * A zero id hides the button; for example, setButtons(someId, 0) shows only the primary
     * button, with that label.
     */
    private fun setButtonState(button: TextView, stringId: Int) {
        if (stringId != 0) {
            button.visibility = View.VISIBLE
            button.setText(stringId)
        } else {
            button.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        // Every edit, including one made by showEditText's setText, is passed to the presenter as
        // a String.
        renamePresentationTitleText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                presenter.onTextChanged(s.toString())
            }
        })

        // A tap on the background dismisses the dialog unless the progress bar is the flipper's
        // current child.
        activityContainer.setOnClickListener {
            if (renameContentFlipper.currentView !is SoltenorProgressBar) {
                presenter.onDismissClicked()
            }
        }

        renamePrimaryButton.setOnClickListener { presenter.onPrimaryButtonClicked() }
        renameSecondaryButton.setOnClickListener { presenter.onSecondaryButtonClicked() }
    }

    @Inject
    lateinit var presenter: SoltenorRenameContract.Presenter

    /**
     * Stays true for the life of the activity, so the presenter is not restarted when the activity
     * comes back to the foreground.
     */
    private var presenterStarted = false

    /**
     * On Lollipop and later, finishAfterTransition lets the entry transition play in reverse
     * before the activity closes.
     */
    override fun dismiss() {
        OrientationLocker.releaseLock(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        } else {
            finish()
        }
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(renamePresentationTitleText)
    }

    /**
     * Treats the keyboard as open when the container is shorter than 85% of the display. For
     * example, on a 2000 px display the limit is 1700, so a 1100 px container returns true.
     */
    override fun isKeyboardVisible(): Boolean {
        return GraphicsUtils.getDisplayMetrics(this).heightPixels * 0.85f > activityContainer.height
    }

    /**
     * The presenter decides what back does, instead of the activity finishing directly.
     */
    override fun onBackPressed() {
        presenter.onDismissClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soltenor_rename)

        (applicationContext as ViewerApplication).getSoltenorOptionsComponent(this).inject(this)
        // The presenter is lateinit and is set by the injection on the line above, so binding must
        // come after it.
        bindPresenter(presenter)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val container = findViewById<CardView>(R.id.container)
            // MorphTransform is used when FabTransform.setup returns false, with a white surface
            // and the dialog corner radius.
            if (!FabTransform.setup(this, container)) {
                MorphTransform.setup(this,
                        container,
                        ContextCompat.getColor(this, R.color.white),
                        resources.getDimensionPixelSize(R.dimen.dialog_corners))
            }
        }

        // Kept until dismiss calls releaseLock.
        OrientationLocker.lockCurrentOrientation(this)

        setupListeners()
    }

    override fun onStart() {
        super.onStart()

        // This runs only on the first start, not on a return from the background. Missing extras
        // arrive as empty strings.
        if (presenterStarted) return
        presenterStarted = true
        intent?.apply {
            presenter.onStart(
                    getStringExtra(EXTRA_SOLTENOR_OID) ?: "",
                    getStringExtra(EXTRA_SOLTENOR_TITLE) ?: "")
        }
    }

    override fun setButtons(@StringRes primaryId: Int, @StringRes secondaryId: Int) {
        setButtonState(renamePrimaryButton, primaryId)
        setButtonState(renameSecondaryButton, secondaryId)
    }

    override fun setDialogTitle(@StringRes stringResId: Int) {
        renameSoltenorTitle.setText(stringResId)
    }

    /**
     * A disabled button fades to 25% opacity over the short animation duration; the alpha is read
     * from isEnabled, which was just set.
     */
    override fun setPrimaryButtonEnabled(enabled: Boolean) {
        renamePrimaryButton.isEnabled = enabled
        renamePrimaryButton.animate()
                .alpha(if (renamePrimaryButton.isEnabled) 1f else 0.25f)
                .setDuration(AnimationUtils.getShortDuration(this).toLong())
                .start()
    }

    /**
     * setText also fires the text watcher, so the presenter gets onTextChanged with this text.
     */
    override fun showEditText(text: String) {
        renameContentFlipper.setChildVisible(R.id.renameSoltenorInputLayout)
        renamePresentationTitleText.setText(text)
        KeyboardHelper.hideKeyboard(renamePresentationTitleText)
    }

    override fun showErrorMessage() {
        renameContentFlipper.setChildVisible(R.id.renameSoltenorErrorText)
    }

    override fun showKeyboard() {
        KeyboardHelper.showKeyboardForElement(renamePresentationTitleText)
    }

    override fun showLoading() {
        renameContentFlipper.setChildVisible(R.id.renameSoltenorProgressBar)
    }

    /**
     * Binding goes through the presenter's bindView; a null presenter is skipped.
     */
    override fun bindPresenter(presenter: SoltenorRenameContract.Presenter?) {
        presenter?.bindView(this)
    }
}
