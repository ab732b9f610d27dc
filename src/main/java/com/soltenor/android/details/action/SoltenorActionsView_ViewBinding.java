/*
 * Wires three child views of a SoltenorActionsView to one click handler each, and removes those
 * links on unbind. Each view is found under the source view, stored so unbind can reach it, and
 * given a DebouncingOnClickListener that forwards the clicked view to the target. unbind clears
 * the target first, then each listener.
 */
package com.soltenor.android.details.action;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

/**
 * Connects share_btn, download_btn and clicker_btn to one handler method each on SoltenorActionsView.
 */
public final class SoltenorActionsView_ViewBinding implements Unbinder {
  private SoltenorActionsView target;

  private View shareButtonView;

  private View downloadButtonView;

  private View clickerButtonView;

  @UiThread
  public SoltenorActionsView_ViewBinding(SoltenorActionsView target) {
    // The view is its own search root, so share, download and clicker must be found within it when
    // the binding is made.
    this(target, target);
  }

  @UiThread
  public SoltenorActionsView_ViewBinding(final SoltenorActionsView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing, and the description string names the handler in
    // that error. A layout without share therefore stops binding before any listener is set.
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClicked'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onDownloadClicked'");
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clicker, "method 'onClickerClicked'");
    clickerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickerClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SoltenorActionsView target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    clickerButtonView.setOnClickListener(null);
    clickerButtonView = null;
  }
}
