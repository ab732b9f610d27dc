/*
 * Wires the clicker dialog's OK button to okButtonClicked through ButterKnife's debouncing
 * listener, which drops repeated taps that arrive in quick succession. unbind has nothing to clear
 * because no view fields are bound.
 */
package com.soltenor.android.viewer.canvas.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class ClickerInfoDialog$$ViewBinder<T extends com.soltenor.android.viewer.canvas.dialog.ClickerInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clicker_dialog_ok_button, "method 'okButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
