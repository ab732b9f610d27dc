/*
 * Binds the activity's animated image and overlay views by id from a root view and clears them on
 * unbind. The one-argument constructor uses the window's decor view as root; a missing id makes
 * the lookup throw, and a second unbind throws IllegalStateException.
 */
package com.soltenor.android.viewer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class TransparentActivity_ViewBinding implements Unbinder {
  private TransparentActivity target;

  @UiThread
  public TransparentActivity_ViewBinding(TransparentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransparentActivity_ViewBinding(TransparentActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.animated_image, "field 'imageView'", ImageView.class);
    target.overlayView = Utils.findRequiredView(source, R.id.overlay_view, "field 'overlayView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransparentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.overlayView = null;
  }
}
