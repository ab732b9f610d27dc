/*
 * ButterKnife binding for CollaboratorAvatarsLayout: the constructor finds the progress bar and
 * the add view inside source and assigns them to the target's fields, and unbind sets those fields
 * back to null.
 */
package com.soltenor.android.collaborators.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class CollaboratorAvatarsLayout_ViewBinding implements Unbinder {
  private CollaboratorAvatarsLayout target;

  @UiThread
  public CollaboratorAvatarsLayout_ViewBinding(CollaboratorAvatarsLayout target) {
    this(target, target);
  }

  @UiThread
  public CollaboratorAvatarsLayout_ViewBinding(CollaboratorAvatarsLayout target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and names the field in its message.
    target.progressBar = Utils.findRequiredView(source, R.id.collaborator_progress_bar, "field 'progressBar'");
    target.createView = Utils.findRequiredView(source, R.id.collaborator_add_view, "field 'createView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollaboratorAvatarsLayout target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.createView = null;
  }
}
