/*
 * Looks up the three child views of a ParticipantDetails by id and stores them in its
 * package-private fields; unbind clears them again.
 */
package com.soltenor.android.follow.sidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class ParticipantDetails_ViewBinding implements Unbinder {
  private ParticipantDetails target;

  @UiThread
  public ParticipantDetails_ViewBinding(ParticipantDetails target) {
    // Uses the target itself as the root to search, which works because its layout is inflated
    // into it.
    this(target, target);
  }

  @UiThread
  public ParticipantDetails_ViewBinding(ParticipantDetails target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.participant_name, "field 'nameText'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.participant_text, "field 'infoText'", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.participant_avatar, "field 'avatarImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantDetails target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.infoText = null;
    target.avatarImage = null;
  }
}
