/*
 * Looks up the fragment's views inside the given source view and stores them in the fragment's
 * fields, and routes clicks on the add button to onAddNewShareLink. The constructor and unbind
 * form a pair: unbind clears the target reference first, then nulls every bound field and detaches
 * the click listener.
 */
package com.soltenor.android.share.link.manage.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soltenor.android.R;

public class ShareLinkListFragment_ViewBinding implements Unbinder {
  private ShareLinkListFragment target;

  /**
   * Kept here so unbind can still remove the click listener after the fragment's own field has
   * been nulled.
   */
  private View addShareLinkView;

  @UiThread
  public ShareLinkListFragment_ViewBinding(final ShareLinkListFragment target, View source) {
    this.target = target;

    View view;
    target.containerView = Utils.findRequiredViewAsType(source, R.id.share_link_fragment, "field 'containerView'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.share_link_list, "field 'recyclerView'", ShareLinkRecycleView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.share_link_empty_text, "field 'emptyView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.share_link_progress_bar, "field 'progressBar'", ProgressBar.class);
    // The same found view both fills addShareLinkFab, after a cast to FloatingActionButton, and
    // receives the click handler.
    view = Utils.findRequiredView(source, R.id.add_share_link, "field 'addShareLinkFab' and method 'onAddNewShareLink'");
    target.addShareLinkFab = Utils.castView(view, R.id.add_share_link, "field 'addShareLinkFab'", FloatingActionButton.class);
    addShareLinkView = view;
    // The debouncing listener ignores rapid repeat clicks, so onAddNewShareLink is not fired
    // several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddNewShareLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLinkListFragment target = this.target;
    // Because target is cleared before anything else, a second unbind fails here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.addShareLinkFab = null;

    addShareLinkView.setOnClickListener(null);
    addShareLinkView = null;
  }
}
