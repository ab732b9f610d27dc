/*
 * Finds the activity's top bar, toolbar and video view by id and stores them in the activity's
 * package-visible fields. unbind clears all three and can run only once per binding.
 */
package com.soltenor.android.canvas.viewer;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.canvas.video.SoltenorViewerVideoView;

/**
 * Binds the topbar, toolbar and video view of BaseSoltenorViewerActivity from the given root view.
 */
public class BaseSoltenorViewerActivity_ViewBinding implements Unbinder {
  private BaseSoltenorViewerActivity target;

  @UiThread
  public BaseSoltenorViewerActivity_ViewBinding(BaseSoltenorViewerActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSoltenorViewerActivity_ViewBinding(BaseSoltenorViewerActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.topbarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbarLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.soltenor_viewer_video_view, "field 'videoView'", SoltenorViewerVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSoltenorViewerActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLayout = null;
    target.toolbar = null;
    target.videoView = null;
  }
}
