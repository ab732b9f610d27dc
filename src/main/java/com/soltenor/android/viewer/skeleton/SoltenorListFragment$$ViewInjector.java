/*
 * Binds the four view fields of SoltenorListFragment for Butter Knife: inject looks up each view
 * by id in the source and casts it to the field's type, and reset sets the fields back to null.
 */
package com.soltenor.android.viewer.skeleton;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class SoltenorListFragment$$ViewInjector<T extends SoltenorListFragment> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the given field description when the id is absent, so all
        // four ids must exist in the inflated layout.
        target.views = finder.castView((View) finder.findRequiredView(source, R.id.soltenor_grid_view_switcher, "field 'views'"), R.id.soltenor_grid_view_switcher, "field 'views'");
        target.pullToRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.soltenor_grid_view_pull_to_refresh, "field 'pullToRefreshLayout'"), R.id.soltenor_grid_view_pull_to_refresh, "field 'pullToRefreshLayout'");
        target.gridView = finder.castView((View) finder.findRequiredView(source, android.R.id.list, "field 'gridView'"), android.R.id.list, "field 'gridView'");
        target.emptyListView = finder.castView((View) finder.findRequiredView(source, R.id.girdview_stub_iv, "field 'emptyListView'"), R.id.girdview_stub_iv, "field 'emptyListView'");
    }

    @Override
    public void reset(T target)
    {
        // Reached through ButterKnife.reset in the fragment's onDestroyView, so the fields stay
        // null until the next onCreateView injects them again.
        target.views = null;
        target.pullToRefreshLayout = null;
        target.gridView = null;
        target.emptyListView = null;
    }
}
