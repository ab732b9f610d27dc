/*
 * Connects the header row holder of the filters-and-folders list to its title view and lets it
 * release that view again. The constructor fills the holder's title field from the inflated row,
 * and unbind clears that field together with this object's reference to the holder.
 */
package com.soltenor.android.folders.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class FiltersFoldersListAdapter$HeaderItemViewHolder_ViewBinding implements Unbinder {
  private FiltersFoldersListAdapter.HeaderItemViewHolder target;

  @UiThread
  public FiltersFoldersListAdapter$HeaderItemViewHolder_ViewBinding(
      FiltersFoldersListAdapter.HeaderItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersFoldersListAdapter.HeaderItemViewHolder target = this.target;
    // Unbinding twice fails here, because the first call already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
