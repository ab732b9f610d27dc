/*
 * Marks spinner selections as user-made or programmatic. A touch sets userSelect, and the next
 * onItemSelected passes that flag to the wrapped listener and then clears it.
 */
package com.soltenor.android.collaborators.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

class SpinnerInteractionListener(
  val listener: OnItemSelectionChangedListener
) : AdapterView.OnItemSelectedListener, View.OnTouchListener {

  interface OnItemSelectionChangedListener {
    fun onItemSelected(view: View?, pos: Int, fromUser: Boolean)
  }

  var userSelect: Boolean = false

  override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
    listener.onItemSelected(view, pos, userSelect)
    if (userSelect) userSelect = false
  }

  override fun onNothingSelected(parent: AdapterView<*>?) {}

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    userSelect = true
    // Returning false leaves the touch unconsumed, so the spinner still handles it and opens
    // normally.
    return false
  }
}
