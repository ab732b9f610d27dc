/*
 * Connects a RemotePresentationFragment to its view tree. bind looks up each required view by id,
 * casts it into the matching target field, and attaches DebouncingOnClickListener instances that
 * call onRemoteSendInvitationClicked and launchCanvasActivity on the fragment. unbind sets the
 * four view fields back to null, so the fragment keeps no views once unbinding has run.
 */
package com.soltenor.android.viewer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class RemotePresentationFragment$$ViewBinder<T extends com.soltenor.android.viewer.fragment.RemotePresentationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same looked-up view both fills inviteButton and receives the invite click listener.
    view = finder.findRequiredView(source, 2131624318, "field 'inviteButton' and method 'onRemoteSendInvitationClicked'");
    target.inviteButton = finder.castView(view, 2131624318, "field 'inviteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onRemoteSendInvitationClicked();
      }
    });
    target.participantsText = finder.castView(finder.findRequiredView(source, 2131624244, "field 'participantsText'"), 2131624244, "field 'participantsText'");
    target.contactsRequestProgress = finder.castView(finder.findRequiredView(source, 2131624248, "field 'contactsRequestProgress'"), 2131624248, "field 'contactsRequestProgress'");
    target.contactList = finder.castView(finder.findRequiredView(source, 2131624247, "field 'contactList'"), 2131624247, "field 'contactList'");
    // This view gets only a click listener; no field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131624319, "method 'launchCanvasActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.launchCanvasActivity();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.inviteButton = null;
    target.participantsText = null;
    target.contactsRequestProgress = null;
    target.contactList = null;
  }
}
