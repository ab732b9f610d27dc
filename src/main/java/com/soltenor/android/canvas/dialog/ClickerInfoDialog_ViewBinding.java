/*
 * Connects the dialog's OK button to ClickerInfoDialog.okButtonClicked and can later undo that.
 * The constructor looks up the required button view in the inflated layout and installs a
 * debouncing click listener. unbind() clears the listener and both references, and may run only
 * once.
 */
package com.soltenor.android.canvas.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class ClickerInfoDialog_ViewBinding implements Unbinder {
  private ClickerInfoDialog target;

  private View view2131427507;

  @UiThread
  public ClickerInfoDialog_ViewBinding(final ClickerInfoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the string names the method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.clicker_dialog_ok_button, "method 'okButtonClicked'");
    view2131427507 = view;
    // DebouncingOnClickListener ignores further clicks until it resets, which limits repeated
    // okButtonClicked calls from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okButtonClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind() throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427507.setOnClickListener(null);
    view2131427507 = null;
  }
}
