/*
 * Assigns the title and subtitle TextViews of an ErrorScreenFragment from the source, and nulls
 * them again on unbind.
 */
package com.soltenor.android.viewer.sharelink;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ErrorScreenFragment$$ViewBinder<T extends ErrorScreenFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the view is absent, and the quoted field name appears in its
    // message.
    view = finder.findRequiredView(source, 2131624026, "field 'title'");
    target.title = finder.castView(view, 2131624026, "field 'title'");
    view = finder.findRequiredView(source, 2131624198, "field 'subtitle'");
    target.subtitle = finder.castView(view, 2131624198, "field 'subtitle'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.subtitle = null;
  }
}
