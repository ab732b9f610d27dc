/*
 * Copies the fragment's layout views into its fields by resource id and connects the add button's
 * clicks to onAddNewShareLink. unbind clears the same five fields again, so the fragment keeps no
 * view references after teardown.
 */
package com.soltenor.android.sharelink.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class ShareLinkListFragment$$ViewBinder<T extends ShareLinkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from
    // source, so each of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.share_link_fragment, "field 'containerView'");
    target.containerView = finder.castView(view, R.id.share_link_fragment, "field 'containerView'");
    view = finder.findRequiredView(source, R.id.share_link_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.share_link_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.share_link_empty_text, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.share_link_empty_text, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.share_link_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.share_link_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.add_share_link, "field 'addShareLinkFab' and method 'onAddNewShareLink'");
    target.addShareLinkFab = finder.castView(view, R.id.add_share_link, "field 'addShareLinkFab'");
    // The debouncing listener suppresses a rapid second tap, so one press starts one new-link
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddNewShareLink();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.containerView = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.addShareLinkFab = null;
  }
}
