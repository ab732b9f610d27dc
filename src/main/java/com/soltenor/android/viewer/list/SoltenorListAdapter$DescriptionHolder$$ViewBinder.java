/*
 * Binds the views of one list row into a SoltenorListAdapter.DescriptionHolder by id and clears
 * them again. bind looks up each id in the source through the ButterKnife Finder and casts the
 * result to the field's type, and unbind sets the same sixteen fields back to null.
 */
package com.soltenor.android.viewer.list;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class SoltenorListAdapter$DescriptionHolder$$ViewBinder<T extends SoltenorListAdapter.DescriptionHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The first six views are required: if the row layout lacks one, findRequiredView fails with an
   * error naming the field, so every layout given to the adapter must contain all six.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, and each cast reads it right after its own find.
    View view;
    // The last argument only describes the field for the error message.
    view = finder.findRequiredView(source, R.id.listitem_title, "field 'title'");
    target.title = finder.castView(view, R.id.listitem_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listitem_thumbnail, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.listitem_thumbnail, "field 'thumbnail'");
    view = finder.findRequiredView(source, R.id.listitem_user, "field 'userName'");
    target.userName = finder.castView(view, R.id.listitem_user, "field 'userName'");
    view = finder.findRequiredView(source, R.id.listitem_modified_at, "field 'modifiedAt'");
    target.modifiedAt = finder.castView(view, R.id.listitem_modified_at, "field 'modifiedAt'");
    view = finder.findRequiredView(source, R.id.listitem_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.listitem_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.listitem_trigger, "field 'optionsButton'");
    target.optionsButton = finder.castView(view, R.id.listitem_trigger, "field 'optionsButton'");
    // The remaining ten views are optional: a missing one yields null, which castView passes
    // through, so these fields stay null and the adapter must check them or avoid them for layouts
    // that lack them.
    view = finder.findOptionalView(source, R.id.download_overlay, null);
    target.downloadOverlay = finder.castView(view, R.id.download_overlay, "field 'downloadOverlay'");
    view = finder.findOptionalView(source, R.id.people_container, null);
    target.peopleInSoltenorContainer = finder.castView(view, R.id.people_container, "field 'peopleInSoltenorContainer'");
    view = finder.findOptionalView(source, R.id.youtube_container, null);
    target.youtubeContainer = finder.castView(view, R.id.youtube_container, "field 'youtubeContainer'");
    view = finder.findOptionalView(source, R.id.presenter_container, null);
    target.followButtonContainer = finder.castView(view, R.id.presenter_container, "field 'followButtonContainer'");
    view = finder.findOptionalView(source, R.id.listitem_follow_people, null);
    target.peopleNumberInSoltenor = finder.castView(view, R.id.listitem_follow_people, "field 'peopleNumberInSoltenor'");
    view = finder.findOptionalView(source, R.id.listitem_follow_name, null);
    target.presenterName = finder.castView(view, R.id.listitem_follow_name, "field 'presenterName'");
    view = finder.findOptionalView(source, R.id.listitem_follow_avatar, null);
    target.presenterAvatar = finder.castView(view, R.id.listitem_follow_avatar, "field 'presenterAvatar'");
    view = finder.findOptionalView(source, R.id.saving_offline_textview, null);
    target.savingOfflineText = finder.castView(view, R.id.saving_offline_textview, "field 'savingOfflineText'");
    view = finder.findOptionalView(source, R.id.list_item_offline_info_switch, null);
    target.offlineInfoViewSwitcher = finder.castView(view, R.id.list_item_offline_info_switch, "field 'offlineInfoViewSwitcher'");
    view = finder.findOptionalView(source, R.id.download_icon, null);
    target.downloadIcon = finder.castView(view, R.id.download_icon, "field 'downloadIcon'");
  }

  /**
   * Clearing every field, optional ones included, drops the holder's references to the row's
   * views; any view access through the holder after this hits a null reference.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.thumbnail = null;
    target.userName = null;
    target.modifiedAt = null;
    target.progressBar = null;
    target.optionsButton = null;
    target.downloadOverlay = null;
    target.peopleInSoltenorContainer = null;
    target.youtubeContainer = null;
    target.followButtonContainer = null;
    target.peopleNumberInSoltenor = null;
    target.presenterName = null;
    target.presenterAvatar = null;
    target.savingOfflineText = null;
    target.offlineInfoViewSwitcher = null;
    target.downloadIcon = null;
  }
}
