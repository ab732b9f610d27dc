/*
 * Binds CanvasFragment's progress bar from an inflated view and clears the field again on unbind.
 */
package com.soltenor.android.canvas;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class CanvasFragment_ViewBinding implements Unbinder {
  private CanvasFragment target;

  @UiThread
  public CanvasFragment_ViewBinding(CanvasFragment target, View source) {
    this.target = target;

    // Throws if source has no view with R.id.assets_progress_bar or that view is not a
    // ProgressBar; the quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.assets_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanvasFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
