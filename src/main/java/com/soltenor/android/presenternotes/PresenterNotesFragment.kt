/*
 * Shows the current presenter note in a scrollable text view and lets a pinch resize it, while the
 * injected presenter owns all state. onCreateView injects and binds the presenter and hands it any
 * saved State. onResume and onPause start and stop it, and it calls back into showPresenterNote
 * and scaleText. Pinch factors go to the presenter, which clamps them and calls scaleText. On
 * save, the presenter asks this view for its top line.
 */
package com.soltenor.android.presenternotes

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.soltenor.android.R
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity
import com.soltenor.android.di.component.NextViewerComponent
import javax.inject.Inject
import kotlin.math.abs

class PresenterNotesFragment : Fragment(R.layout.fragment_presenter_notes), PresenterNotesContract.View {

    companion object {
        const val TAG = "PresenterNotesFragment"

        /**
         * Only update the font scaling on user scale event if the diff is more than 2 pixel.
         */
        private const val MIN_PX_TEXT_SCALE_CHANGE = 2

        /**
         * Bundle key under which the presenter's State is written on save and read back in
         * onCreateView.
         */
        private const val SAVED_STATE = "SAVED_STATE"
    }

    /**
     * Resolved on each access, so the fragment must be attached to a BaseSoltenorViewerActivity or
     * the cast fails.
     */
    private val component: NextViewerComponent
        get() = (requireActivity() as BaseSoltenorViewerActivity).component

    @Inject
    lateinit var presenter: PresenterNotesContract.Presenter

    private var scaleDetector: ScaleGestureDetector? = null

    /**
     * Needs the inflated view, so it runs from onViewCreated; the presenter multiplies each
     * reported factor into its running scale.
     */
    private fun setupScaleDetector() {
        scaleDetector = ScaleGestureDetector(
            requireContext(),
            @Suppress("UNUSED_PARAMETER")
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    presenter.onScale(detector.scaleFactor)
                    // Returning true marks the event as handled, so the detector measures the next
                    // factor from this event instead of accumulating.
                    return true
                }
            }
        )

        requireView().findViewById<ScrollView>(R.id.notes_text_scroll_view)!!.setOnTouchListener { _, event ->
            scaleDetector?.onTouchEvent(event)
            // Return false so the scroll view still handles the event as well.
            false
        }
    }

    /**
     * Converts the scroll offset to the line at that pixel and returns its text. The presenter
     * stores it and later finds it again in the note with indexOf.
     */
    override fun getTopLine(): String {
        val topY: Int = requireView().findViewById<ScrollView>(R.id.notes_text_scroll_view)!!.scrollY
        val topLine: Int = requireView().findViewById<TextView>(R.id.notes_view)!!.layout.getLineForVertical(topY)
        val lineStart = requireView().findViewById<TextView>(R.id.notes_view)!!.layout.getLineStart(topLine)
        val lineEnd = requireView().findViewById<TextView>(R.id.notes_view)!!.layout.getLineEnd(topLine)
        return requireView().findViewById<TextView>(R.id.notes_view)!!.text.subSequence(lineStart, lineEnd).toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class inflates the layout passed to the constructor.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Injection must come before bindPresenter and setRestoreState, since both read the
        // lateinit field.
        component.inject(this)
        bindPresenter(presenter)

        // Present only on recreation; the presenter just stores the state and applies it on its
        // next rendering after start.
        savedInstanceState?.let {
            (savedInstanceState.getSerializable(SAVED_STATE) as PresenterNotesContract.State?)?.let {
                presenter.setRestoreState(it)
            }
        }

        return view
    }

    override fun onPause() {
        super.onPause()
        // Unregisters the navigation listener, so path changes while paused do not touch this
        // view.
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter reads getTopLine from this view here, so the view must still exist.
        outState.putSerializable(SAVED_STATE, presenter.getSaveState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScaleDetector()
    }

    override fun scaleText(scaleFactor: Float) {
        // Example: a 40px base and factor 1.5 give 60px; if 59px is shown, the difference of 1 is
        // not above 2 and nothing changes.
        val origSizePx = resources.getDimension(R.dimen.presenter_notes_text_size)
        val pxSize = origSizePx * scaleFactor

        // The check compares against the current size, not the base size, so only changes of more
        // than 2 pixels from the size now shown are applied.
        if (abs((requireView().findViewById<TextView>(R.id.notes_view)!!.textSize - pxSize).toInt()) > MIN_PX_TEXT_SCALE_CHANGE) {
            requireView().findViewById<TextView>(R.id.notes_view)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize)
        }
    }

    /**
     * Scrolls only if scrollTo occurs in the note; otherwise it just shows the text.
     */
    override fun showPresenterNote(note: String, scrollTo: String) {
        val startPosition: Int = note.indexOf(scrollTo)
        if (startPosition >= 0) {
            // Scrolling must wait until the new text has a layout, so a global layout listener
            // does it after the next pass.
            requireView().findViewById<TextView>(R.id.notes_view)!!.viewTreeObserver.addOnGlobalLayoutListener(
                @Suppress("UNUSED_PARAMETER")
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Scroll so the first line is identical, make sure it is visible after
                        val layout = requireView().findViewById<TextView>(R.id.notes_view)!!.layout
                        layout?.let {
                            // Maps the character index to its line, then to that line's top pixel.
                            val top = layout.getLineTop(layout.getLineForOffset(startPosition))
                            requireView().findViewById<ScrollView>(R.id.notes_text_scroll_view)!!.scrollTo(0, top)
                        }
                        // clean up
                        requireView().findViewById<TextView>(R.id.notes_view)!!.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                }
            )
        }

        // The text is set after the listener is registered, so the layout this triggers is the one
        // the listener sees.
        showPresenterNote(note)
    }

    /**
     * Binds the injected field to this view; the argument itself is not read.
     */
    override fun bindPresenter(presenter: PresenterNotesContract.Presenter) {
        this.presenter.bindView(this)
    }

    override fun showPresenterNote(note: String) {
        requireView().findViewById<TextView>(R.id.notes_view)!!.text = note
        // The placeholder appears only when the note is empty.
        requireView().findViewById<TextView>(R.id.no_notes_text)!!.visibility = if (note.isEmpty()) View.VISIBLE else View.GONE
    }
}
