/*
 * Hooks the thumbnail and presentButton views of a SoltenorDetailsActivity to the activity's
 * onPresentClicked, and undoes that on unbind. The constructor looks both views up under a root
 * view and attaches debouncing listeners. unbind must then run once, after which the binding holds
 * no references.
 */
package com.soltenor.android.details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public final class SoltenorDetailsActivity_ViewBinding implements Unbinder {
  private SoltenorDetailsActivity target;

  private View primaryButtonView;

  private View playButtonView;

  @UiThread
  public SoltenorDetailsActivity_ViewBinding(SoltenorDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoltenorDetailsActivity_ViewBinding(final SoltenorDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.thumbnail, "method 'onPresentClicked'");
    primaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPresentClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.presentButton, "method 'onPresentClicked'");
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPresentClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SoltenorDetailsActivity target = this.target;
    // A second unbind throws here rather than calling setOnClickListener on views it has already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
  }
}
