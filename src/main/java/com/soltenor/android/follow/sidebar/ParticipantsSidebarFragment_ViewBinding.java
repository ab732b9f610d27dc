/*
 * Wires the fragment's bound fields and click handlers to views found by id in its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view, casts it to the
 * field's type, and attaches debouncing click listeners that forward four views' clicks to the
 * fragment's handler methods. It keeps those four views so unbind can detach their listeners, and
 * unbind nulls the fragment's fields, so fragment code running after onDestroyView sees null
 * views. unbind works once; a second call throws.
 */
package com.soltenor.android.follow.sidebar;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class ParticipantsSidebarFragment_ViewBinding implements Unbinder {
  private ParticipantsSidebarFragment target;

  private View sendInvitationView;

  private View startPresentingView;

  private View stopPresentingView;

  private View joinPresentationView;

  @UiThread
  public ParticipantsSidebarFragment_ViewBinding(final ParticipantsSidebarFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the quoted text names the field or
    // method for that error message.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.participants_sidebar_switcher, "field 'viewFlipper'", ViewFlipper.class);
    target.actionsContainer = Utils.findRequiredView(source, R.id.actions_container, "field 'actionsContainer'");
    target.startStopPresentingFlipper = Utils.findRequiredViewAsType(source, R.id.start_stop_presenting, "field 'startStopPresentingFlipper'", ViewFlipper.class);
    // send_invitation is both a field and a click target, so it is found once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.send_invitation, "field 'sendInvitationButton' and method 'onSendInvitationButtonClicked'");
    target.sendInvitationButton = Utils.castView(view, R.id.send_invitation, "field 'sendInvitationButton'", Button.class);
    sendInvitationView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendInvitationButtonClicked();
      }
    });
    target.actionSeparator = Utils.findRequiredView(source, R.id.action_controls_divider, "field 'actionSeparator'");
    target.participantsList = Utils.findRequiredViewAsType(source, R.id.participants_list, "field 'participantsList'", ListView.class);
    target.participantsListIsEmpty = Utils.findRequiredViewAsType(source, R.id.participants_list_text, "field 'participantsListIsEmpty'", TextView.class);
    target.participantsListIsLoading = Utils.findRequiredViewAsType(source, R.id.participants_list_loading, "field 'participantsListIsLoading'", ProgressBar.class);
    target.presenterHeader = Utils.findRequiredViewAsType(source, R.id.presenter, "field 'presenterHeader'", ParticipantDetails.class);
    // The start, stop and join views have no fields; they are stored only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.start_presenting, "method 'onStartPresentingClicked'");
    startPresentingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPresentingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_presenting, "method 'onStopPresentingClicked'");
    stopPresentingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopPresentingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.join_presentation, "method 'onJoinPresentationClicked'");
    joinPresentationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinPresentationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantsSidebarFragment target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets fragment methods such as onPresentUrlReceived detect an
    // unbound view.
    target.viewFlipper = null;
    target.actionsContainer = null;
    target.startStopPresentingFlipper = null;
    target.sendInvitationButton = null;
    target.actionSeparator = null;
    target.participantsList = null;
    target.participantsListIsEmpty = null;
    target.participantsListIsLoading = null;
    target.presenterHeader = null;

    // Removing the listeners drops their references to the fragment along with the views.
    sendInvitationView.setOnClickListener(null);
    sendInvitationView = null;
    startPresentingView.setOnClickListener(null);
    startPresentingView = null;
    stopPresentingView.setOnClickListener(null);
    stopPresentingView = null;
    joinPresentationView.setOnClickListener(null);
    joinPresentationView = null;
  }
}
