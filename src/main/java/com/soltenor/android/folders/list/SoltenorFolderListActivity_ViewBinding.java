/*
 * Binds the activity's views by id into its fields and wires the retry and create buttons to
 * onRetryClicked and onCreateClicked through debounced click listeners. The one-argument
 * constructor searches the window's decor view. unbind nulls every field and removes both
 * listeners.
 */
package com.soltenor.android.folders.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.ui.SoltenorViewFlipper;

public class SoltenorFolderListActivity_ViewBinding implements Unbinder {
  private SoltenorFolderListActivity target;

  /**
   * Holds the R.id.create view so unbind can remove its click listener.
   */
  private View view2131427562;

  /**
   * Holds the R.id.retry view so unbind can remove its click listener.
   */
  private View view2131428090;

  @UiThread
  public SoltenorFolderListActivity_ViewBinding(SoltenorFolderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoltenorFolderListActivity_ViewBinding(final SoltenorFolderListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", SoltenorViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewParent = Utils.findRequiredViewAsType(source, R.id.recycler_view_parent, "field 'recyclerViewParent'", ViewGroup.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retryButton' and method 'onRetryClicked'");
    target.retryButton = Utils.castView(view, R.id.retry, "field 'retryButton'", TextView.class);
    view2131428090 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it already handled, so
    // a double tap runs one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onCreateClicked'");
    target.create = view;
    view2131427562 = view;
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
    SoltenorFolderListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewFlipper = null;
    target.recyclerView = null;
    target.recyclerViewParent = null;
    target.errorText = null;
    target.retryButton = null;
    target.create = null;

    view2131428090.setOnClickListener(null);
    view2131428090 = null;
    view2131427562.setOnClickListener(null);
    view2131427562 = null;
  }
}
