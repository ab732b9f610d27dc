/*
 * Connects AssociationActivity's annotated fields and click methods to its views through
 * ButterKnife. The constructor looks up each view, stores it in the target's fields and attaches
 * listeners that call the activity's handlers. unbind clears those fields and listeners and works
 * only once.
 */
package com.soltenor.android.viewer.login.legacy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class AssociationActivity_ViewBinding implements Unbinder {
  private AssociationActivity target;

  private View view2131427455;

  private View view2131427658;

  @UiThread
  public AssociationActivity_ViewBinding(AssociationActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociationActivity_ViewBinding(final AssociationActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent from the layout.
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = Utils.findRequiredView(source, R.id.email_client_button, "field 'button' and method 'onEmailClientClicked'");
    target.button = view;
    view2131427658 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClientClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    view2131427455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.button = null;

    view2131427658.setOnClickListener(null);
    view2131427658 = null;
    view2131427455.setOnClickListener(null);
    view2131427455 = null;
  }
}
