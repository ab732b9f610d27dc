/*
 * Connects ShareLinkDetailFragment's twelve view fields to the inflated layout and wires its
 * handlers. bind looks up each id with findRequiredView, casts it to the field's type with
 * castView and assigns it; the two switches forward checked changes, and the save-and-share and
 * delete buttons forward clicks, to fragment methods. unbind nulls the same twelve fields after
 * the fragment's view is gone.
 */
package com.soltenor.android.sharelink.detail;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class ShareLinkDetailFragment$$ViewBinder<T extends ShareLinkDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is the description used in the error when the id is missing from the
    // layout; for views with a handler it names the method too.
    view = finder.findRequiredView(source, R.id.link_name, "field 'linkName'");
    target.linkName = finder.castView(view, R.id.link_name, "field 'linkName'");
    view = finder.findRequiredView(source, R.id.link_name_layout, "field 'linkNameLayout'");
    target.linkNameLayout = finder.castView(view, R.id.link_name_layout, "field 'linkNameLayout'");
    view = finder.findRequiredView(source, R.id.track_link, "field 'trackLink' and method 'onTrackLinkCheckChanged'");
    target.trackLink = finder.castView(view, R.id.track_link, "field 'trackLink'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // The checked value is ignored; onTrackLinkCheckChanged re-reads trackLink itself, so
          // the field must already be assigned, which the line above ensures.
          target.onTrackLinkCheckChanged();
        }
      });
    view = finder.findRequiredView(source, R.id.track_link_layout, "field 'trackLinkLayout'");
    target.trackLinkLayout = finder.castView(view, R.id.track_link_layout, "field 'trackLinkLayout'");
    view = finder.findRequiredView(source, R.id.require_identification, "field 'requireIdentification' and method 'onIdentificationRequiredCheckChanged'");
    target.requireIdentification = finder.castView(view, R.id.require_identification, "field 'requireIdentification'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Same pattern as the tracking switch: the handler reads requireIdentification rather
          // than the passed state.
          target.onIdentificationRequiredCheckChanged();
        }
      });
    view = finder.findRequiredView(source, R.id.require_identification_layout, "field 'requireIdentificationLayout'");
    target.requireIdentificationLayout = finder.castView(view, R.id.require_identification_layout, "field 'requireIdentificationLayout'");
    view = finder.findRequiredView(source, R.id.analytics_text, "field 'analyticsText'");
    target.analyticsText = finder.castView(view, R.id.analytics_text, "field 'analyticsText'");
    view = finder.findRequiredView(source, R.id.save_share_progress_switcher, "field 'saveAndShareSwitcher'");
    target.saveAndShareSwitcher = finder.castView(view, R.id.save_share_progress_switcher, "field 'saveAndShareSwitcher'");
    view = finder.findRequiredView(source, R.id.save_share_button, "field 'saveShareButton' and method 'onSaveShareButtonClicked'");
    target.saveShareButton = finder.castView(view, R.id.save_share_button, "field 'saveShareButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // DebouncingOnClickListener ignores a repeat click that arrives before the first has
          // been handled, so a double tap does not send two save requests.
          target.onSaveShareButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.delete_progress_switcher, "field 'deleteSwitcher'");
    target.deleteSwitcher = finder.castView(view, R.id.delete_progress_switcher, "field 'deleteSwitcher'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClicked'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Opens the deactivation dialog through the fragment; the same debouncing applies here.
          target.onDeleteButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.plus_sign, "field 'plusSign'");
    // plusSign is kept as a plain View, so no cast is needed.
    target.plusSign = view;
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind remain on the detached views.
    target.linkName = null;
    target.linkNameLayout = null;
    target.trackLink = null;
    target.trackLinkLayout = null;
    target.requireIdentification = null;
    target.requireIdentificationLayout = null;
    target.analyticsText = null;
    target.saveAndShareSwitcher = null;
    target.saveShareButton = null;
    target.deleteSwitcher = null;
    target.deleteButton = null;
    target.plusSign = null;
  }
}
