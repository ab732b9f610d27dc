/*
 * Connects a CanvasActivity's views to its fields. bind finds each required view by id in the
 * source, casts it to the field's type and stores it on the target. unbind sets the same eight
 * fields back to null.
 */
package com.soltenor.android.viewer.canvas;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class CanvasActivity$$ViewBinder<T extends com.soltenor.android.viewer.canvas.CanvasActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the field, so the error raised for a missing id or a view of the wrong
   * type says which field failed. An error stops the binding there, so fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.canvas_container, "field 'canvasContainer'");
    target.canvasContainer = finder.castView(view, R.id.canvas_container, "field 'canvasContainer'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.activity_container, "field 'activityContainer'");
    target.activityContainer = finder.castView(view, R.id.activity_container, "field 'activityContainer'");
    view = finder.findRequiredView(source, R.id.web_view_parent, "field 'webViewParent'");
    target.webViewParent = finder.castView(view, R.id.web_view_parent, "field 'webViewParent'");
    view = finder.findRequiredView(source, R.id.assets_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.assets_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.canvas_info_container, "field 'canvasInfoContainer'");
    target.canvasInfoContainer = finder.castView(view, R.id.canvas_info_container, "field 'canvasInfoContainer'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbarLayout'");
    target.topbarLayout = finder.castView(view, R.id.topbar, "field 'topbarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Only the target's references are cleared. The views themselves are not detached or changed,
   * and after this call each of these fields reads as null.
   */
  @Override public void unbind(T target) {
    target.canvasContainer = null;
    target.webView = null;
    target.activityContainer = null;
    target.webViewParent = null;
    target.progressBar = null;
    target.canvasInfoContainer = null;
    target.topbarLayout = null;
    target.toolbar = null;
  }
}
