/*
 * Links the holder's title field to the header_title TextView in the inflated row, and clears it
 * on unbind so the holder stops referencing that view.
 */
package com.soltenor.android.viewer.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class BaseNextSoltenorListAdapter$HeaderItemViewHolder_ViewBinding implements Unbinder {
  private BaseNextSoltenorListAdapter.HeaderItemViewHolder target;

  @UiThread
  public BaseNextSoltenorListAdapter$HeaderItemViewHolder_ViewBinding(
      BaseNextSoltenorListAdapter.HeaderItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNextSoltenorListAdapter.HeaderItemViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
