/*
 * Attaches RemoveFolderDialogFragment's four view fields to views found under a given root, and
 * routes taps on the delete and cancel buttons to the fragment's handlers. Each required lookup
 * throws if the id is absent or the view has the wrong type, and the message names the field.
 * unbind undoes all of this and works only once per binding.
 */
package com.soltenor.android.folders.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class RemoveFolderDialogFragment_ViewBinding implements Unbinder {
  private RemoveFolderDialogFragment target;

  /**
   * Kept apart from the target's field so unbind can still reach the view after the target's
   * fields are nulled.
   */
  private View deleteButtonView;

  private View cancelButtonView;

  @UiThread
  public RemoveFolderDialogFragment_ViewBinding(final RemoveFolderDialogFragment target, View source) {
    this.target = target;

    target.contentSwitcher = Utils.findRequiredViewAsType(source, R.id.content_switcher, "field 'contentSwitcher'", ViewSwitcher.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClicked'");
    target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", TextView.class);
    deleteButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not ask the host to
    // delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveFolderDialogFragment target = this.target;
    // A second unbind, or unbind after the target is gone, fails here instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the state already counts as unbound while the
    // rest runs.
    this.target = null;

    target.contentSwitcher = null;
    target.deleteButton = null;
    target.cancelButton = null;
    target.message = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps the fragment reachable.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
