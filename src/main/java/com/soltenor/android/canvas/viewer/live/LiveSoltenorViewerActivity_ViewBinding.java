/*
 * Binds four views of the live viewer layout to fields of the activity after the base class's
 * bindings, and clears them again on unbind. Every lookup is required, so a layout lacking one of
 * the ids fails at binding time rather than leaving a null field.
 */
package com.soltenor.android.canvas.viewer.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity_ViewBinding;
import com.soltenor.android.canvas.viewer.live.view.LiveJoinView;
import com.soltenor.android.viewer.login.view.CurveView;

public class LiveSoltenorViewerActivity_ViewBinding extends BaseSoltenorViewerActivity_ViewBinding {
  private LiveSoltenorViewerActivity target;

  @UiThread
  public LiveSoltenorViewerActivity_ViewBinding(LiveSoltenorViewerActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSoltenorViewerActivity_ViewBinding(LiveSoltenorViewerActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted text names the field in the error raised when the id is not found. The typed
    // lookups also check that the found view is of the given class.
    target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.liveJoinView = Utils.findRequiredViewAsType(source, R.id.live_join_view, "field 'liveJoinView'", LiveJoinView.class);
    target.curveView = Utils.findRequiredViewAsType(source, R.id.curve_view, "field 'curveView'", CurveView.class);
    target.reconnectingView = Utils.findRequiredView(source, R.id.reconnecting_view, "field 'reconnectingView'");
  }

  @Override
  public void unbind() {
    LiveSoltenorViewerActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.liveJoinView = null;
    target.curveView = null;
    target.reconnectingView = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
