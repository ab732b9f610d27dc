/*
 * Wires the explore fragment's swipe-refresh layout and grid view from the inflated view tree into
 * its fields, and clears them again on unbind.
 */
package com.soltenor.android.viewer.list.explore;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.uielements.CustomSwipeRefreshLayout;

public class ExploreListFragment$$ViewBinder<T extends com.soltenor.android.viewer.list.explore.ExploreListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_swipe_view, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pull_to_refresh_swipe_view, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.list_grid, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the fragment detect a destroyed view, as showRefreshInProgress does
    // with its null check.
    target.pullToRefreshLayout = null;
    target.gridView = null;
  }
}
