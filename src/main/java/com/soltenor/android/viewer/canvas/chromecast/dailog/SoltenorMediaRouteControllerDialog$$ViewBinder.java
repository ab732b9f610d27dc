/*
 * Copies the cast controller layout's two views into the dialog's title and thumbnail fields on
 * bind, and clears both fields on unbind. The dialog's ButterKnife.bind call runs bind, and
 * findRequiredView throws if either id is missing from the inflated view.
 */
package com.soltenor.android.viewer.canvas.chromecast.dailog;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class SoltenorMediaRouteControllerDialog$$ViewBinder<T extends com.soltenor.android.viewer.canvas.chromecast.dailog.SoltenorMediaRouteControllerDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cc_soltenor_title, "field 'soltenorTitle'");
    target.soltenorTitle = finder.castView(view, R.id.cc_soltenor_title, "field 'soltenorTitle'");
    view = finder.findRequiredView(source, R.id.cc_soltenor_thumbnail, "field 'soltenorThumbnail'");
    target.soltenorThumbnail = finder.castView(view, R.id.cc_soltenor_thumbnail, "field 'soltenorThumbnail'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references means the dialog no longer holds views from a layout that has been
    // torn down.
    target.soltenorTitle = null;
    target.soltenorThumbnail = null;
  }
}
