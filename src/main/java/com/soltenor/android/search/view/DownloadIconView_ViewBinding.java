/*
 * Wires DownloadIconView's four child-view fields to views found by id, and clears those fields
 * again on unbind.
 */
package com.soltenor.android.search.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class DownloadIconView_ViewBinding implements Unbinder {
  private DownloadIconView target;

  @UiThread
  public DownloadIconView_ViewBinding(DownloadIconView target) {
    // Uses the DownloadIconView itself as the view that is searched for its children.
    this(target, target);
  }

  @UiThread
  public DownloadIconView_ViewBinding(DownloadIconView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent, and the typed lookups
    // also fail if the view found has a different class.
    target.downloadIcon = Utils.findRequiredView(source, R.id.download_icon, "field 'downloadIcon'");
    target.downloadedIcon = Utils.findRequiredViewAsType(source, R.id.downloaded_icon, "field 'downloadedIcon'", AppCompatImageView.class);
    target.cancelIcon = Utils.findRequiredView(source, R.id.cancel_icon, "field 'cancelIcon'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadIconView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadIcon = null;
    target.downloadedIcon = null;
    target.cancelIcon = null;
    target.progress = null;
  }
}
