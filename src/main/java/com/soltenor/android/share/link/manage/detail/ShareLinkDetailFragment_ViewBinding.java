/*
 * Looks up each widget of the share-link detail screen inside the given root view, stores it in
 * the fragment's fields, and wires the two switches and two buttons to the fragment's handler
 * methods. The constructor binds everything in one pass and keeps the four views that carry
 * listeners. unbind() later uses those kept views to detach the listeners, and it clears the
 * fragment's view fields so the fragment no longer holds the destroyed view hierarchy; it may run
 * only once per binding.
 */
package com.soltenor.android.share.link.manage.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;

public class ShareLinkDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ShareLinkDetailFragment target;
  /**
   * Kept only so unbind() can remove the listener attached here, since the fragment's own fields
   * are cleared to null before that step.
   */
  private View trackLinkCheckView;
  private View requireIdentificationCheckView;
  private View saveShareClickView;
  private View deleteClickView;


  /**
   * Every lookup is required: if an id is missing from the layout or the view has the wrong type,
   * ButterKnife throws during construction, and the quoted description names the field or method
   * that needed the view.
   */
  @UiThread
  public ShareLinkDetailFragment_ViewBinding(final ShareLinkDetailFragment target, View source) {
    this.target = target;


    target.linkName = Utils.findRequiredViewAsType(source,
      R.id.link_name, "field 'linkName'", EditText.class);

    target.linkNameLayout = Utils.findRequiredViewAsType(source,
      R.id.link_name_layout, "field 'linkNameLayout'", TextInputLayout.class);

    // This view serves as both a field and a listener source, so it is fetched once untyped and
    // then cast, instead of being fetched twice.
    View v1 = Utils.findRequiredView(source,
      R.id.track_link, "field 'trackLink' and method 'onTrackLinkCheckChanged'");
    target.trackLink = Utils.castView(v1, R.id.track_link, "field 'trackLink'", SwitchCompat.class);
    this.trackLinkCheckView = v1;
    ((CompoundButton)v1).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0, boolean p1
        ) {
          // The new checked state passed to the callback is dropped, so the handler must read
          // target.trackLink itself to learn the switch's value.
          target.onTrackLinkCheckChanged();
        }
      });

    target.trackLinkLayout = Utils.findRequiredViewAsType(source,
      R.id.track_link_layout, "field 'trackLinkLayout'", ViewGroup.class);

    View v2 = Utils.findRequiredView(source,
      R.id.require_identification, "field 'requireIdentification' and method 'onIdentificationRequiredCheckChanged'");
    target.requireIdentification = Utils.castView(v2, R.id.require_identification, "field 'requireIdentification'", SwitchCompat.class);
    this.requireIdentificationCheckView = v2;
    ((CompoundButton)v2).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0, boolean p1
        ) {
          target.onIdentificationRequiredCheckChanged();
        }
      });

    target.requireIdentificationLayout = Utils.findRequiredViewAsType(source,
      R.id.require_identification_layout, "field 'requireIdentificationLayout'", ViewGroup.class);

    target.analyitcsLayout = Utils.findRequiredViewAsType(source,
      R.id.analytics_layout, "field 'analyitcsLayout'", ViewGroup.class);

    target.analyticsText = Utils.findRequiredViewAsType(source,
      R.id.analytics_text, "field 'analyticsText'", TextView.class);

    target.saveAndShareSwitcher = Utils.findRequiredViewAsType(source,
      R.id.save_share_progress_switcher, "field 'saveAndShareSwitcher'", ViewSwitcher.class);

    View v3 = Utils.findRequiredView(source,
      R.id.save_share_button, "field 'saveShareButton' and method 'onSaveShareButtonClicked'");
    target.saveShareButton = Utils.castView(v3, R.id.save_share_button, "field 'saveShareButton'", Button.class);
    this.saveShareClickView = v3;
    // The debouncing listener ignores further clicks until clicks are re-enabled on the next
    // main-thread pass, so a fast double tap triggers one save rather than two.
    v3.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSaveShareButtonClicked();
        }
      });

    target.deleteSwitcher = Utils.findRequiredViewAsType(source,
      R.id.delete_progress_switcher, "field 'deleteSwitcher'", ViewSwitcher.class);

    View v4 = Utils.findRequiredView(source,
      R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClicked'");
    target.deleteButton = Utils.castView(v4, R.id.delete_button, "field 'deleteButton'", Button.class);
    this.deleteClickView = v4;
    v4.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onDeleteButtonClicked();
        }
      });

    // plusSign is bound as a plain View with no cast, so any view type at that id is accepted.
    target.plusSign = Utils.findRequiredView(source,
      R.id.plus_sign, "field 'plusSign'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before anything else, so a repeated call
    // throws instead of clearing a second time.
    ShareLinkDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkName = null;

    target.linkNameLayout = null;

    target.trackLink = null;

    target.trackLinkLayout = null;

    target.requireIdentification = null;

    target.requireIdentificationLayout = null;

    target.analyitcsLayout = null;

    target.analyticsText = null;

    target.saveAndShareSwitcher = null;

    target.saveShareButton = null;

    target.deleteSwitcher = null;

    target.deleteButton = null;

    target.plusSign = null;

    ((CompoundButton)this.trackLinkCheckView).setOnCheckedChangeListener(null);
    // The anonymous listener captured target, so removing it stops the view from keeping the
    // fragment reachable after unbinding.
    this.trackLinkCheckView = null;

    ((CompoundButton)this.requireIdentificationCheckView).setOnCheckedChangeListener(null);
    this.requireIdentificationCheckView = null;

    this.saveShareClickView.setOnClickListener(null);
    this.saveShareClickView = null;

    this.deleteClickView.setOnClickListener(null);
    this.deleteClickView = null;
  }
}
