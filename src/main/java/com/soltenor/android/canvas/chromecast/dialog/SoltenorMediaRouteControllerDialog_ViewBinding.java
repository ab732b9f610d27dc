/*
 * ButterKnife binding that assigns the title and thumbnail views of a
 * SoltenorMediaRouteControllerDialog from a source view and clears them on unbind. The
 * one-argument constructor uses the dialog window's decor view as the source, so the window
 * content must already be set. The two-argument form takes an explicit view.
 */
package com.soltenor.android.canvas.chromecast.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class SoltenorMediaRouteControllerDialog_ViewBinding implements Unbinder {
  private SoltenorMediaRouteControllerDialog target;

  @UiThread
  public SoltenorMediaRouteControllerDialog_ViewBinding(SoltenorMediaRouteControllerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoltenorMediaRouteControllerDialog_ViewBinding(SoltenorMediaRouteControllerDialog target,
      View source) {
    this.target = target;

    target.soltenorTitle = Utils.findRequiredViewAsType(source, R.id.cc_soltenor_title, "field 'soltenorTitle'", TextView.class);
    target.soltenorThumbnail = Utils.findRequiredViewAsType(source, R.id.cc_soltenor_thumbnail, "field 'soltenorThumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoltenorMediaRouteControllerDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soltenorTitle = null;
    target.soltenorThumbnail = null;
  }
}
