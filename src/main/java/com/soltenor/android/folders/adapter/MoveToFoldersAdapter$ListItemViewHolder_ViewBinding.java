/*
 * Connects the row holder of the move-to-folders list to its title, icon and checkbox, and lets it
 * release them again. The constructor assigns each required view from the inflated row to the
 * holder. unbind nulls those three fields and drops the holder reference.
 */
package com.soltenor.android.folders.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoveToFoldersAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  private MoveToFoldersAdapter.ListItemViewHolder target;

  @UiThread
  public MoveToFoldersAdapter$ListItemViewHolder_ViewBinding(MoveToFoldersAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.image, "field 'image'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveToFoldersAdapter.ListItemViewHolder target = this.target;
    // Because the target is cleared first, a repeated unbind is rejected instead of running again
    // on a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.checkBox = null;
  }
}
