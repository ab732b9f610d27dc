/*
 * Looks up the ten views of the core card row by id and assigns them to the holder's fields. A
 * lookup throws when a required view is missing or, for the typed lookups, is of another class.
 * unbind releases the holder and then nulls every field it set, so no view stays reachable through
 * the holder. A second call throws because target is already null.
 */
package com.soltenor.android.viewer.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.viewer.list.view.OverlayProgressView;

public class CoreSoltenorListAdapter$SoltenorListItemViewHolder_ViewBinding implements Unbinder {
  private CoreSoltenorListAdapter.SoltenorListItemViewHolder target;

  @UiThread
  public CoreSoltenorListAdapter$SoltenorListItemViewHolder_ViewBinding(
      CoreSoltenorListAdapter.SoltenorListItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // background, subtitleContainer, optionsButton and youtubeErrorText need only generic View
    // operations such as visibility and alpha, so they are bound without a type.
    target.background = Utils.findRequiredView(source, com.soltenor.android.R.id.background, "field 'background'");
    target.userName = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.listitem_user, "field 'userName'", TextView.class);
    // modifiedAt is bound to the sub_title view, so the elapsed-time text fills the card's
    // subtitle slot.
    target.modifiedAt = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.sub_title, "field 'modifiedAt'", TextView.class);
    target.subtitleContainer = Utils.findRequiredView(source, com.soltenor.android.R.id.soltenor_subtitle_container, "field 'subtitleContainer'");
    target.optionsButton = Utils.findRequiredView(source, com.soltenor.android.R.id.listitem_trigger, "field 'optionsButton'");
    target.downloadOverlay = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.download_overlay, "field 'downloadOverlay'", OverlayProgressView.class);
    target.youtubeErrorText = Utils.findRequiredView(source, com.soltenor.android.R.id.youtube_error_text, "field 'youtubeErrorText'");
    target.downloadedIcon = Utils.findRequiredViewAsType(source, com.soltenor.android.R.id.download_icon, "field 'downloadedIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoreSoltenorListAdapter.SoltenorListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnail = null;
    target.background = null;
    target.userName = null;
    target.modifiedAt = null;
    target.subtitleContainer = null;
    target.optionsButton = null;
    target.downloadOverlay = null;
    target.youtubeErrorText = null;
    target.downloadedIcon = null;
  }
}
