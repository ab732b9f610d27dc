/*
 * Connects ParticipantsSidebarFragment to its inflated layout. bind looks up each required view by
 * id in source, casts it to the type of the target field and stores it, then attaches click
 * listeners that forward taps to the fragment's handler methods. unbind later clears the stored
 * fields. The field names and handler methods of the fragment must match those used here.
 */
package com.soltenor.android.viewer.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class ParticipantsSidebarFragment$$ViewBinder<T extends com.soltenor.android.viewer.fragment.ParticipantsSidebarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the layout, so a missing or renamed view shows up at bind time instead of as a
    // null field later.
    target.viewFlipper = finder.castView((View) finder.findRequiredView(source, R.id.participants_sidebar_switcher, "field 'viewFlipper'"), R.id.participants_sidebar_switcher, "field 'viewFlipper'");
    target.startStopPresentingFlipper = finder.castView((View) finder.findRequiredView(source, R.id.start_stop_presenting, "field 'startStopPresentingFlipper'"), R.id.start_stop_presenting, "field 'startStopPresentingFlipper'");
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = (View) finder.findRequiredView(source, R.id.send_invitation, "field 'sendInvitationButton' and method 'onSendInvitationButtonClicked'");
    target.sendInvitationButton = finder.castView(view, R.id.send_invitation, "field 'sendInvitationButton'");
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendInvitationButtonClicked();
      }
    });
    // The field is declared as a plain View, so the castView step is not needed.
    target.actionSeparator = (View) finder.findRequiredView(source, R.id.action_controls_divider, "field 'actionSeparator'");
    target.participantsList = finder.castView((View) finder.findRequiredView(source, R.id.participants_list, "field 'participantsList'"), R.id.participants_list, "field 'participantsList'");
    target.participantsListIsEmpty = finder.castView((View) finder.findRequiredView(source, R.id.participants_list_text, "field 'participantsListIsEmpty'"), R.id.participants_list_text, "field 'participantsListIsEmpty'");
    target.participantsListIsLoading = finder.castView((View) finder.findRequiredView(source, R.id.participants_list_loading, "field 'participantsListIsLoading'"), R.id.participants_list_loading, "field 'participantsListIsLoading'");
    target.presenterHeader = finder.castView((View) finder.findRequiredView(source, R.id.presenter, "field 'presenterHeader'"), R.id.presenter, "field 'presenterHeader'");
    // The start, stop and join buttons only get listeners and are stored in no field; the fragment
    // reaches them through startStopPresentingFlipper instead.
    view = (View) finder.findRequiredView(source, R.id.start_presenting, "method 'onStartPresentingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPresentingClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stop_presenting, "method 'onStopPresentingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopPresentingClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.join_presentation, "method 'onJoinPresentationClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinPresentationClicked();
      }
    });
  }

  /**
   * Nulls the eight fields set in bind; the click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.viewFlipper = null;
    target.startStopPresentingFlipper = null;
    target.sendInvitationButton = null;
    target.actionSeparator = null;
    target.participantsList = null;
    target.participantsListIsEmpty = null;
    target.participantsListIsLoading = null;
    target.presenterHeader = null;
  }
}
