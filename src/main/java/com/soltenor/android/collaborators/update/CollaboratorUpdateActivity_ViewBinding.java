/*
 * Binds the activity's toolbar field to the view with id toolbar. When no source view is given, it
 * searches the window's decor view. unbind clears the field again.
 */
package com.soltenor.android.collaborators.update;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class CollaboratorUpdateActivity_ViewBinding implements Unbinder {
  private CollaboratorUpdateActivity target;

  @UiThread
  public CollaboratorUpdateActivity_ViewBinding(CollaboratorUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollaboratorUpdateActivity_ViewBinding(CollaboratorUpdateActivity target, View source) {
    this.target = target;

    // Fails at bind time if no view with that id exists or if it is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollaboratorUpdateActivity target = this.target;
    // A second unbind fails fast because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
