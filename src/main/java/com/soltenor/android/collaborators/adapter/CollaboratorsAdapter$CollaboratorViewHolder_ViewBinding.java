/*
 * Wires the four row views of a collaborator view holder from an inflated row layout and later
 * clears them. The constructor looks up each view by id into the holder's fields, and unbind may
 * run only once afterwards, since a second call throws.
 */
package com.soltenor.android.collaborators.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.collaborators.view.AvatarView;

public class CollaboratorsAdapter$CollaboratorViewHolder_ViewBinding implements Unbinder {
  private CollaboratorsAdapter.CollaboratorViewHolder target;

  @UiThread
  public CollaboratorsAdapter$CollaboratorViewHolder_ViewBinding(
      CollaboratorsAdapter.CollaboratorViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given type, and
    // the quoted text names the field in that error.
    target.monogram = Utils.findRequiredViewAsType(source, R.id.collaborator_avatar, "field 'monogram'", AvatarView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.collaborator_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.collaborator_sub_title, "field 'subTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.collaborator_right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollaboratorsAdapter.CollaboratorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monogram = null;
    target.title = null;
    target.subTitle = null;
    target.right = null;
  }
}
