/*
 * Wires AssociationActivity's views. The one-argument constructor searches the window's decor
 * view; the other finds the toolbar, the email button and the back button by id, stores them on
 * the activity, and attaches debounced click listeners that call onEmailClientClicked and
 * onBackClicked. unbind undoes this once: it nulls the activity fields, detaches the listeners and
 * drops its own view references.
 */
package com.soltenor.android.viewer.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class AssociationActivity_ViewBinding implements Unbinder {
  private AssociationActivity target;

  private View emailClientButtonView;

  private View backButtonView;

  @UiThread
  public AssociationActivity_ViewBinding(AssociationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociationActivity_ViewBinding(final AssociationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under the source view, so every bound id must
    // exist in the inflated layout.
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = Utils.findRequiredView(source, R.id.email_client_button, "field 'button' and method 'onEmailClientClicked'");
    target.button = view;
    emailClientButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClientClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    backButtonView = view;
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
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.button = null;

    emailClientButtonView.setOnClickListener(null);
    emailClientButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
