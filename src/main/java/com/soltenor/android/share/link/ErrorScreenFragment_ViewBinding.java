/*
 * Wires the fragment's title and subtitle fields to views found under the given source view, and
 * clears both fields again on unbind.
 */
package com.soltenor.android.share.link;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ErrorScreenFragment_ViewBinding implements Unbinder {
  private ErrorScreenFragment target;

  @UiThread
  public ErrorScreenFragment_ViewBinding(ErrorScreenFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorScreenFragment target = this.target;
    // A second unbind throws, because the first one nulled target, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
  }
}
