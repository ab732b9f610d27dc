/*
 * Performs the ButterKnife view lookups for CollaboratorUpdateFragment: the constructor finds each
 * annotated view in the inflated layout, stores it in the fragment's fields and attaches the
 * remove click handler, and unbind undoes each of those steps. Utils.findRequiredView throws when
 * an id is absent from the layout, naming the quoted field in its message.
 */
package com.soltenor.android.collaborators.update;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.collaborators.view.AvatarView;
import com.soltenor.android.collaborators.view.CollaboratorPermissionsLayout;

public class CollaboratorUpdateFragment_ViewBinding implements Unbinder {
  private CollaboratorUpdateFragment target;

  /**
   * Kept so unbind can detach the click listener from the remove button.
   */
  private View view2131428078;

  @UiThread
  public CollaboratorUpdateFragment_ViewBinding(final CollaboratorUpdateFragment target, View source) {
    this.target = target;

    View view;
    target.permissionOptions = Utils.findRequiredViewAsType(source, R.id.optionsLayout, "field 'permissionOptions'", CollaboratorPermissionsLayout.class);
    view = Utils.findRequiredView(source, R.id.remove_button, "field 'removeButton' and method 'onRemoveClicked'");
    target.removeButton = view;
    view2131428078 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a double
    // tap does not call onRemoveClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.collaborator_avatar, "field 'avatarView'", AvatarView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.collaborator_sub_title, "field 'subTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.collaborator_title, "field 'title'", TextView.class);
    target.permission = Utils.findRequiredViewAsType(source, R.id.collaborator_right, "field 'permission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollaboratorUpdateFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionOptions = null;
    target.removeButton = null;
    target.avatarView = null;
    target.subTitle = null;
    target.title = null;
    target.permission = null;

    view2131428078.setOnClickListener(null);
    view2131428078 = null;
  }
}
