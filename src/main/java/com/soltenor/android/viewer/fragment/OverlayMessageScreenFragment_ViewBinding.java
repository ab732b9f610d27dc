/*
 * Assigns the three views of OverlayMessageScreenFragment from the inflated layout, and unbind
 * sets them back to null. unbind may succeed only once per binding.
 */
package com.soltenor.android.viewer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class OverlayMessageScreenFragment_ViewBinding implements Unbinder {
  private OverlayMessageScreenFragment target;

  @UiThread
  public OverlayMessageScreenFragment_ViewBinding(OverlayMessageScreenFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the message
    // names the field.
    target.soltenorName = Utils.findRequiredViewAsType(source, R.id.state_screen_soltenor_name, "field 'soltenorName'", TextView.class);
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.state_screen_image, "field 'stateImage'", ImageView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_screen_message, "field 'stateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverlayMessageScreenFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soltenorName = null;
    target.stateImage = null;
    target.stateText = null;
  }
}
