/*
 * Holds the text scale factor and any pending restore state, and pushes the Navigator's current
 * note to the bound view. start registers a path-step listener so each navigation change
 * re-renders; stop removes it. Rendering happens only when a view is bound and the navigator is
 * ready. A stored restore state is used once, by the first such rendering.
 */
package com.soltenor.android.presenternotes

import com.soltenor.android.canvas.navigation.Navigator
import com.soltenor.android.mvp.BasePresenterImpl
import kotlin.math.max
import kotlin.math.min

class PresenterNotesPresenter(
    private val navigator: Navigator
) : BasePresenterImpl<PresenterNotesContract.View>(), PresenterNotesContract.Presenter {

    /**
     * Ignores its arguments and re-renders on any path-step change.
     */
    private val pathChangeListener = Navigator.PathChangedListener { _, _, _ ->
        showPresenterNote()
    }

    /**
     * Running product of pinch factors, kept between MIN_TEXT_SCALE and MAX_TEXT_SCALE.
     */
    private var textScaleFactor = 1.0f

    /**
     * Set by setRestoreState and cleared once it has been applied.
     */
    private var restoreState: PresenterNotesContract.State? = null

    override fun start() {
        navigator.registerPathStepChangedListener(pathChangeListener)
        showPresenterNote()
    }

    override fun stop() {
        navigator.unregisterPathStepChangedListener(pathChangeListener)
    }

    override fun getSaveState(): PresenterNotesContract.State {
        return PresenterNotesContract.State(textScaleFactor, topVisibleLine = if (isViewBound()) view!!.getTopLine() else "")
    }

    override fun setRestoreState(state: PresenterNotesContract.State) {
        restoreState = state
    }

    override fun onScale(scale: Float?) {
        if (scale != null) {
            // Example: 3.8 times 1.1 gives 4.18, which is clamped to 4.0.
            textScaleFactor *= scale
            textScaleFactor = max(MIN_TEXT_SCALE, min(textScaleFactor, MAX_TEXT_SCALE))
            if (isViewBound()) {
                view!!.scaleText(textScaleFactor)
            }
        }
    }

    private fun showPresenterNote() {
        if (isViewBound() && navigator.isReady()) {
            restoreState?.let {
                // Restore the top line that was visible
                textScaleFactor = it.textScaleFactor
                // The scale is set before the text, so the deferred scroll measures lines at the
                // restored size.
                view!!.scaleText(textScaleFactor)
                view!!.showPresenterNote(navigator.getCurrentPresenterNote(), it.topVisibleLine)
                // Clearing it makes later navigation changes render without scrolling back to the
                // saved line.
                restoreState = null
            } ?: run {
                view!!.scaleText(textScaleFactor)
                view!!.showPresenterNote(navigator.getCurrentPresenterNote())
            }
        }
    }

    companion object {
        private const val MAX_TEXT_SCALE = 4.0f
        private const val MIN_TEXT_SCALE = 0.5f
    }
}
