/*
 * Finds the hint_text TextView in the hint row and stores it in the holder's hintText field.
 * unbind clears the target and that field, and a second call throws.
 */
package com.soltenor.android.viewer.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class CoreSoltenorListAdapter$HintItemViewHolder_ViewBinding implements Unbinder {
  private CoreSoltenorListAdapter.HintItemViewHolder target;

  @UiThread
  public CoreSoltenorListAdapter$HintItemViewHolder_ViewBinding(
      CoreSoltenorListAdapter.HintItemViewHolder target, View source) {
    this.target = target;

    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoreSoltenorListAdapter.HintItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the null check.
    this.target = null;

    target.hintText = null;
  }
}
