/*
 * Looks up the views of SoltenorFolderActivity by id under a root view, assigns them to the
 * activity's fields, and wires the retry button to retryClicked through a debouncing listener. A
 * missing id, or a view of the wrong type, throws at bind time with the field named in the
 * message. unbind clears the fields and the listener, and may run only once.
 */
package com.soltenor.android.folders.folder;

import android.view.View;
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

/**
 * Binds six views and the retry click handler of SoltenorFolderActivity.
 */
public class SoltenorFolderActivity_ViewBinding implements Unbinder {
  private SoltenorFolderActivity target;

  private View retryButtonView;

  @UiThread
  public SoltenorFolderActivity_ViewBinding(SoltenorFolderActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoltenorFolderActivity_ViewBinding(final SoltenorFolderActivity target, View source) {
    this.target = target;

    // The container is kept as a plain View, so no type check is done.
    target.container = Utils.findRequiredView(source, R.id.folder_layout, "field 'container'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", SoltenorViewFlipper.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retryClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    // Kept separately so unbind can still reach the view after target.retry is nulled.
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoltenorFolderActivity target = this.target;
    // A repeated unbind throws instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.viewFlipper = null;
    target.errorText = null;
    target.retry = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
