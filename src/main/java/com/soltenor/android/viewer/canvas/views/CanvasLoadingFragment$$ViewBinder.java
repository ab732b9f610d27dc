/*
 * Wires the six views that CanvasLoadingFragment marks with @Bind: bind looks each id up in the
 * source through the finder and casts it to the field's type, and unbind clears the same six
 * fields. The quoted field name in each call only appears in the exception raised when an id is
 * missing or has the wrong type. The fragment's null checks in displayLoadingErrorNotification
 * depend on unbind having cleared progressBarSwitcher and loadingText.
 */
package com.soltenor.android.viewer.canvas.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.uielements.CustomProgressBar;

public class CanvasLoadingFragment$$ViewBinder<T extends CanvasLoadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Here source is the root view inflated in the fragment's onCreateView, which passes it to
    // ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.activity_container, "field 'loadUIContainer'");
    target.loadUIContainer = finder.castView(view, R.id.activity_container, "field 'loadUIContainer'");
    view = finder.findRequiredView(source, R.id.loading_dialog, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_dialog, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.rounded_loading_progress_bar, "field 'loadingProgressBar'");
    target.loadingProgressBar = finder.castView(view, R.id.rounded_loading_progress_bar, "field 'loadingProgressBar'");
    view = finder.findRequiredView(source, R.id.loading_bg_image, "field 'loadingViewBackground'");
    target.loadingViewBackground = finder.castView(view, R.id.loading_bg_image, "field 'loadingViewBackground'");
    view = finder.findRequiredView(source, R.id.progress_bar_switcher, "field 'progressBarSwitcher'");
    target.progressBarSwitcher = finder.castView(view, R.id.progress_bar_switcher, "field 'progressBarSwitcher'");
  }

  @Override
  public void unbind(T target) {
    target.loadUIContainer = null;
    target.loadingView = null;
    target.loadingText = null;
    target.loadingProgressBar = null;
    target.loadingViewBackground = null;
    target.progressBarSwitcher = null;
  }
}
