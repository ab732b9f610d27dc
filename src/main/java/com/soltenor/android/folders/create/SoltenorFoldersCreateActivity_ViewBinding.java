/*
 * Looks up the activity's views by id and assigns them to its fields. It wires the outer
 * container, the primary button and the secondary button to the activity's dismiss, primary and
 * secondary handlers through debouncing listeners. The three clickable views are kept in their own
 * fields so unbind can detach their listeners. unbind then nulls every bound field, so the
 * activity no longer references the views.
 */
package com.soltenor.android.folders.create;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.ui.SoltenorViewFlipper;

public class SoltenorFoldersCreateActivity_ViewBinding implements Unbinder {
  private SoltenorFoldersCreateActivity target;

  private View view2131427410;

  private View view2131428049;

  private View view2131428141;

  /**
   * Searches from the window's decor view, so setContentView must already have run, as it does in
   * onCreate before ButterKnife.bind.
   */
  @UiThread
  public SoltenorFoldersCreateActivity_ViewBinding(SoltenorFoldersCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoltenorFoldersCreateActivity_ViewBinding(final SoltenorFoldersCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, the lookup fails with an exception whose message
    // includes this description; castView likewise fails when the view is not a ViewGroup.
    view = Utils.findRequiredView(source, R.id.activity_container, "field 'activityContainer' and method 'onDismissClicked'");
    target.activityContainer = Utils.castView(view, R.id.activity_container, "field 'activityContainer'", ViewGroup.class);
    view2131427410 = view;
    // The debouncing listener ignores clicks until it resets on the main thread, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.contentFlipper = Utils.findRequiredViewAsType(source, R.id.content_flipper, "field 'contentFlipper'", SoltenorViewFlipper.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.primary_button, "field 'primaryButton' and method 'onPrimaryButtonClicked'");
    target.primaryButton = Utils.castView(view, R.id.primary_button, "field 'primaryButton'", TextView.class);
    view2131428049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.secondary_button, "field 'secondaryButton' and method 'onSecondaryButtonClicked'");
    target.secondaryButton = Utils.castView(view, R.id.secondary_button, "field 'secondaryButton'", TextView.class);
    view2131428141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClicked();
      }
    });
  }

  /**
   * A second call throws, because the first call already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    SoltenorFoldersCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityContainer = null;
    target.container = null;
    target.contentFlipper = null;
    target.title = null;
    target.errorText = null;
    target.editText = null;
    target.primaryButton = null;
    target.secondaryButton = null;

    view2131427410.setOnClickListener(null);
    view2131427410 = null;
    view2131428049.setOnClickListener(null);
    view2131428049 = null;
    view2131428141.setOnClickListener(null);
    view2131428141 = null;
  }
}
