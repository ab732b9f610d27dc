/*
 * Looks up the four card views of the base list holder by id in the row view and stores them in
 * the holder's fields. unbind drops the binding's own reference first and then nulls every field,
 * so a second unbind throws.
 */
package com.soltenor.android.viewer.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class BaseNextSoltenorListAdapter$SoltenorListItemViewHolder_ViewBinding implements Unbinder {
  private BaseNextSoltenorListAdapter.SoltenorListItemViewHolder target;

  @UiThread
  public BaseNextSoltenorListAdapter$SoltenorListItemViewHolder_ViewBinding(
      BaseNextSoltenorListAdapter.SoltenorListItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // The background is kept as a plain View, so it is looked up without a type check.
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    // The adapter reads subTitle for text and transition names, so a layout without sub_title
    // fails here when the holder is bound.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNextSoltenorListAdapter.SoltenorListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnail = null;
    target.background = null;
    target.subTitle = null;
  }
}
