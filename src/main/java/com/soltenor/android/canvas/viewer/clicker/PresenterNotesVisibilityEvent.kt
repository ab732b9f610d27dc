/*
 * Two visibility states for presenter notes: shown or closed.
 */
package com.soltenor.android.canvas.viewer.clicker

enum class PresenterNotesVisibilityEvent {
    PRESENTER_NOTES_SHOWN,
    PRESENTER_NOTES_CLOSED;
}
