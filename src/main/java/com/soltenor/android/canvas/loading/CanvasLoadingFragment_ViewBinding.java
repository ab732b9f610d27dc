/*
 * Connects the fragment's six view fields to views in its inflated layout by id and sets them back
 * to null on unbind; onCreateView gets this binding through ButterKnife.bind, and onDestroyView
 * calls unbind on it.
 */
package com.soltenor.android.canvas.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.uielements.CustomProgressBar;

public class CanvasLoadingFragment_ViewBinding implements Unbinder {
  private CanvasLoadingFragment target;

  @UiThread
  public CanvasLoadingFragment_ViewBinding(CanvasLoadingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type.
    target.loadUIContainer = Utils.findRequiredViewAsType(source, R.id.loadUIContainer, "field 'loadUIContainer'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_dialog, "field 'loadingView'", RelativeLayout.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.rounded_loading_progress_bar, "field 'loadingProgressBar'", CustomProgressBar.class);
    target.loadingViewBackground = Utils.findRequiredViewAsType(source, R.id.loading_bg_image, "field 'loadingViewBackground'", ImageView.class);
    target.progressBarSwitcher = Utils.findRequiredViewAsType(source, R.id.progress_bar_switcher, "field 'progressBarSwitcher'", ViewSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanvasLoadingFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer refers to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on its views exist for calls that arrive after this point.
    target.loadUIContainer = null;
    target.loadingView = null;
    target.loadingText = null;
    target.loadingProgressBar = null;
    target.loadingViewBackground = null;
    target.progressBarSwitcher = null;
  }
}
