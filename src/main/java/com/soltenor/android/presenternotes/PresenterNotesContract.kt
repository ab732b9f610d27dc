/*
 * Defines the view and presenter roles for the presenter notes screen, plus a serializable State
 * that carries the text scale and top visible line across recreation.
 */
package com.soltenor.android.presenternotes

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import java.io.Serializable

interface PresenterNotesContract {
    interface View : BaseView<Presenter> {
        fun showPresenterNote(note: String)

        fun showPresenterNote(note: String, scrollTo: String)

        fun scaleText(scaleFactor: Float)

        fun getTopLine(): String
    }

    interface Presenter : BasePresenter<View> {
        fun onScale(scale: Float?)

        fun getSaveState(): State

        fun setRestoreState(state: State)

        fun start()

        fun stop()
    }

    /**
     * A factor of 1 keeps the base text size; topVisibleLine holds the text of a line, not a
     * position.
     */
    data class State(
        var textScaleFactor: Float = 1f,
        var topVisibleLine: String = ""
    ) : Serializable
}
