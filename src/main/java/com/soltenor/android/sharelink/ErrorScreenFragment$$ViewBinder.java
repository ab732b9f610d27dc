/*
 * Binds ErrorScreenFragment's title and subtitle fields to the TextViews with ids title and
 * subtitle in the given source, and nulls both on unbind. findRequiredView fails when either id is
 * missing from the layout, and the quoted field name goes into its message.
 */
package com.soltenor.android.sharelink;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class ErrorScreenFragment$$ViewBinder<T extends com.soltenor.android.sharelink.ErrorScreenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = (TextView) finder.castView(view, R.id.subtitle, "field 'subtitle'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.subtitle = null;
  }
}
