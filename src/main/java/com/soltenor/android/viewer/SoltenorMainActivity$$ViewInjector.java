/*
 * Binds the side bar: inject finds the required view by id through the finder and casts it into
 * target.sideBar, and reset sets that field back to null.
 */
package com.soltenor.android.viewer;

import android.view.View;

import butterknife.ButterKnife;

public class SoltenorMainActivity$$ViewInjector<T extends com.soltenor.android.viewer.SoltenorMainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230827, "field 'sideBar'");
    target.sideBar = finder.castView(view, 2131230827, "field 'sideBar'");
  }

  @Override public void reset(T target) {
    target.sideBar = null;
  }
}
