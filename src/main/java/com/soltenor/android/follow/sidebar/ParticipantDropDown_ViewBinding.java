/*
 * Connects a ParticipantDropDown to its layout: it finds the arrow, option list and outer
 * container by id, stores them in the view's fields, and routes clicks on the header view to
 * onParticipantHeaderClicked. The header view is also kept here so unbind can detach its click
 * listener while clearing the fields.
 */
package com.soltenor.android.follow.sidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class ParticipantDropDown_ViewBinding implements Unbinder {
  private ParticipantDropDown target;

  private View participantHeaderView;

  @UiThread
  public ParticipantDropDown_ViewBinding(ParticipantDropDown target) {
    // The target is its own search root, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public ParticipantDropDown_ViewBinding(final ParticipantDropDown target, View source) {
    this.target = target;

    View view;
    target.dropDownArrow = Utils.findRequiredViewAsType(source, R.id.participant_drop_down_arrow, "field 'dropDownArrow'", ImageView.class);
    target.optionListView = Utils.findRequiredViewAsType(source, R.id.participant_options, "field 'optionListView'", ListView.class);
    target.topmostContainer = Utils.findRequiredView(source, R.id.participant_drop_down, "field 'topmostContainer'");
    // The header is looked up only to attach the click handler; the drop-down itself keeps no
    // field for it.
    view = Utils.findRequiredView(source, R.id.participant_header, "method 'onParticipantHeaderClicked'");
    participantHeaderView = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap does not toggle
    // the row twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onParticipantHeaderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantDropDown target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownArrow = null;
    target.optionListView = null;
    target.topmostContainer = null;

    // The click listener is removed so the header no longer calls into the target after unbinding.
    participantHeaderView.setOnClickListener(null);
    participantHeaderView = null;
  }
}
