/*
 * Looks up the activity's views under a root view, assigns them to its fields, and attaches click
 * handlers that call onRetryClicked and onCreateClicked. The retry and create views are also kept
 * here, so unbind can remove their listeners after clearing every field. A required lookup fails
 * when the id is absent or the view has the wrong type.
 */
package com.soltenor.android.folders.move;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.ui.SoltenorViewFlipper;

public class SoltenorMoveToFoldersActivity_ViewBinding implements Unbinder {
  private SoltenorMoveToFoldersActivity target;

  private View view7f0b02fa;

  private View view7f0b00ea;

  @UiThread
  public SoltenorMoveToFoldersActivity_ViewBinding(SoltenorMoveToFoldersActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoltenorMoveToFoldersActivity_ViewBinding(final SoltenorMoveToFoldersActivity target,
      View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", SoltenorViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    // The retry view is looked up once, cast for the field, and stored so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retryButton' and method 'onRetryClicked'");
    target.retryButton = Utils.castView(view, R.id.retry, "field 'retryButton'", TextView.class);
    view7f0b02fa = view;
    // DebouncingOnClickListener ignores repeat clicks until the previous one has been handled, so
    // a double tap calls onRetryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onCreateClicked'");
    // The create field is a plain View, so no cast is needed.
    target.create = view;
    view7f0b00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoltenorMoveToFoldersActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.viewFlipper = null;
    target.recyclerView = null;
    target.errorText = null;
    target.retryButton = null;
    target.create = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    view7f0b02fa.setOnClickListener(null);
    view7f0b02fa = null;
    view7f0b00ea.setOnClickListener(null);
    view7f0b00ea = null;
  }
}
