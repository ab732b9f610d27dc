/*
 * Assigns the activity's toolbar and content container fields from views found under a source
 * view, and clears both fields on unbind.
 */
package com.soltenor.android.share.link.manage;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class ShareLinkActivity_ViewBinding implements Unbinder {
  private ShareLinkActivity target;

  @UiThread
  public ShareLinkActivity_ViewBinding(ShareLinkActivity target) {
    // With no source given, the lookup runs over the window's decor view, so it must be called
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareLinkActivity_ViewBinding(ShareLinkActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.single_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLinkActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityContainer = null;
  }
}
