/*
 * Looks up four views in the activity's layout and stores them in its fields. On unbind it clears
 * those fields and its own reference, so each binding can be unbound only once.
 */
package com.soltenor.android.viewer.list;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class SoltenorListActivity_ViewBinding implements Unbinder {
  private SoltenorListActivity target;

  @UiThread
  public SoltenorListActivity_ViewBinding(SoltenorListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoltenorListActivity_ViewBinding(SoltenorListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.revealView = Utils.findRequiredView(source, R.id.reveal, "field 'revealView'");
    target.revealBackgroundView = Utils.findRequiredView(source, R.id.revealBackground, "field 'revealBackgroundView'");
    target.productSpinner = Utils.findRequiredViewAsType(source, R.id.product_spinner, "field 'productSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoltenorListActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.revealView = null;
    target.revealBackgroundView = null;
    target.productSpinner = null;
  }
}
