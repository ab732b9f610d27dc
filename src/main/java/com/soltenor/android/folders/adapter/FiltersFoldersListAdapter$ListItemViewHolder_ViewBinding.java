/*
 * Connects the item row holder of the filters-and-folders list to its seven views and lets it
 * release them again. The constructor looks up each view in the inflated row and assigns it to the
 * matching holder field. unbind nulls those same fields and the stored holder, so a maintainer who
 * adds a view to the holder must handle it in both places.
 */
package com.soltenor.android.folders.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FiltersFoldersListAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  private FiltersFoldersListAdapter.ListItemViewHolder target;

  @UiThread
  public FiltersFoldersListAdapter$ListItemViewHolder_ViewBinding(
      FiltersFoldersListAdapter.ListItemViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required, so a layout without one of these ids makes the binding fail
    // at once instead of leaving a field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.image, "field 'image'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.number, "field 'number'", TextView.class);
    // option and divider are only set and hidden, so they are fetched as plain Views without a
    // type cast.
    target.option = Utils.findRequiredView(source, com.soltenor.android.R.id.option, "field 'option'");
    target.viewSwitcher = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.numberViewSwitcher = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.number_view_switcher, "field 'numberViewSwitcher'", ViewSwitcher.class);
    target.divider = Utils.findRequiredView(source, com.soltenor.android.R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersFoldersListAdapter.ListItemViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second call to unbind, even a late
    // one, is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.number = null;
    target.option = null;
    target.viewSwitcher = null;
    target.numberViewSwitcher = null;
    target.divider = null;
  }
}
