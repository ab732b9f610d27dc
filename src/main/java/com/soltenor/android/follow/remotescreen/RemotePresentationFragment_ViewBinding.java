/*
 * Binds the fragment's views and clicks. The constructor looks up the invite button, progress bar,
 * list and start button in the inflated layout and fails if any is missing or of the wrong type.
 * It stores them in the fragment's fields and routes taps on both buttons to the fragment's
 * handlers. unbind reverses this and may run once; a second call throws because target is already
 * null.
 */
package com.soltenor.android.follow.remotescreen;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class RemotePresentationFragment_ViewBinding implements Unbinder {
  private RemotePresentationFragment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View sendInvitationView;

  private View startPresentationView;

  @UiThread
  public RemotePresentationFragment_ViewBinding(final RemotePresentationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.remote_send_invitation, "field 'inviteButton' and method 'onSendInvitationClicked'");
    target.inviteButton = Utils.castView(view, R.id.remote_send_invitation, "field 'inviteButton'", Button.class);
    sendInvitationView = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendInvitationClicked();
      }
    });
    target.contactsRequestProgress = Utils.findRequiredViewAsType(source, R.id.contacts_header_progress, "field 'contactsRequestProgress'", ProgressBar.class);
    target.contactList = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.remote_start_presentation, "method 'onStartPresentationClicked'");
    startPresentationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartPresentationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotePresentationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released for any later call.
    this.target = null;

    target.inviteButton = null;
    target.contactsRequestProgress = null;
    target.contactList = null;

    sendInvitationView.setOnClickListener(null);
    sendInvitationView = null;
    startPresentationView.setOnClickListener(null);
    startPresentationView = null;
  }
}
