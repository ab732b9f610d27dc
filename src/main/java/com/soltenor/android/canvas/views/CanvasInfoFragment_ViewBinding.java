/*
 * Connects a CanvasInfoFragment to its inflated layout: the constructor looks up both TextViews by
 * id and assigns them to the fragment's fields, and unbind clears those fields again. Each
 * instance can be unbound only once; a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.soltenor.android.canvas.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class CanvasInfoFragment_ViewBinding implements Unbinder {
  private CanvasInfoFragment target;

  @UiThread
  public CanvasInfoFragment_ViewBinding(CanvasInfoFragment target, View source) {
    this.target = target;

    target.soltenorName = Utils.findRequiredViewAsType(source, R.id.soltenor_name, "field 'soltenorName'", TextView.class);
    target.soltenorDescriptionText = Utils.findRequiredViewAsType(source, R.id.soltenor_description, "field 'soltenorDescriptionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanvasInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soltenorName = null;
    target.soltenorDescriptionText = null;
  }
}
