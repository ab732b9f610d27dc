/*
 * ButterKnife binding for the animator. The constructor looks up the four views by id in the given
 * source view and stores them in the animator's fields, and unbind clears them again.
 */
package com.soltenor.android.canvas.viewer.live.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class LiveJoinAnimator_ViewBinding implements Unbinder {
  private LiveJoinAnimator target;

  @UiThread
  public LiveJoinAnimator_ViewBinding(LiveJoinAnimator target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted field name when an id is missing from the layout.
    target.curveView = Utils.findRequiredView(source, R.id.curve_view, "field 'curveView'");
    target.illustrationLayout = Utils.findRequiredView(source, R.id.live_illustration, "field 'illustrationLayout'");
    target.formLayout = Utils.findRequiredView(source, R.id.view_flipper, "field 'formLayout'");
    target.accessCodeEditText = Utils.findRequiredView(source, R.id.join_access_code, "field 'accessCodeEditText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared before the fields are.
    LiveJoinAnimator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curveView = null;
    target.illustrationLayout = null;
    target.formLayout = null;
    target.accessCodeEditText = null;
  }
}
