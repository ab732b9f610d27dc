/*
 * Connects AboutFragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor does the lookup, and the quoted field name in each
 * call is the description used when a required view cannot be found as that type.
 */
package com.soltenor.android.viewer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

import us.feras.mdv.MarkdownView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'title'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.app_version_name, "field 'versionName'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.about_subtitle, "field 'subtitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.about_webview, "field 'webview'", MarkdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws rather than passing silently, because the first call nulls target on
    // the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.versionName = null;
    target.subtitle = null;
    target.webview = null;
  }
}
