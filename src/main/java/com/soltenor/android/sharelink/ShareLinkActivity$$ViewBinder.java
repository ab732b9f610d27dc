/*
 * Binds ShareLinkActivity's toolbar field to single_activity_toolbar and its activityContainer
 * field to activity_container, then nulls both on unbind. findRequiredView fails when either view
 * is absent, so once bind succeeds the activity's toolbar null check in onCreate always finds a
 * toolbar.
 */
package com.soltenor.android.sharelink;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class ShareLinkActivity$$ViewBinder<T extends com.soltenor.android.sharelink.ShareLinkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.single_activity_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.single_activity_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_container, "field 'activityContainer'");
    target.activityContainer = (ViewGroup) finder.castView(view, R.id.activity_container, "field 'activityContainer'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.activityContainer = null;
  }
}
