/*
 * Binds the activity's five view fields by id from a root view, with findRequiredView failing when
 * a view is missing or has the wrong type, and sets them back to null on unbind. The one-argument
 * constructor uses the window's decor view as the root. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.soltenor.android.canvas.viewer.core;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.canvas.video.SoltenorViewerVideoView;

public class CoreSoltenorViewerActivity_ViewBinding implements Unbinder {
  private CoreSoltenorViewerActivity target;

  @UiThread
  public CoreSoltenorViewerActivity_ViewBinding(CoreSoltenorViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoreSoltenorViewerActivity_ViewBinding(CoreSoltenorViewerActivity target, View source) {
    this.target = target;

    target.topbarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbarLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sidebarDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_container, "field 'sidebarDrawer'", DrawerLayout.class);
    // contentContainer is declared as a plain View, so no type check is needed for it.
    target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.soltenor_viewer_video_view, "field 'videoView'", SoltenorViewerVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoreSoltenorViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail the null check above.
    this.target = null;

    target.topbarLayout = null;
    target.toolbar = null;
    target.sidebarDrawer = null;
    target.contentContainer = null;
    target.videoView = null;
  }
}
