/*
 * Binds the required view with id loading_layout into the target's loadingViewLayout field,
 * casting it to that field's type, and sets the field back to null on unbind.
 */
package com.soltenor.android.viewer.welcome;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingViewLayout'");
    target.loadingViewLayout = finder.castView(view, R.id.loading_layout, "field 'loadingViewLayout'");
  }

  @Override public void unbind(T target) {
    target.loadingViewLayout = null;
  }
}
