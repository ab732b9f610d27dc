/*
 * Connects the privacy dialog's OK and cancel views to the fragment's onOkButtonClicked and
 * onCancelButtonClicked handlers through ButterKnife. The constructor finds both views under the
 * source view and installs debouncing click listeners. unbind() removes the listeners and drops
 * the references, and may run only once per binding.
 */
package com.soltenor.android.details.privacy;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public final class SoltenorPrivacyDialogFragment_ViewBinding implements Unbinder {
  private SoltenorPrivacyDialogFragment target;

  private View okButton;

  private View cancelButton;

  @UiThread
  public SoltenorPrivacyDialogFragment_ViewBinding(final SoltenorPrivacyDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the handler in that error.
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onOkButtonClicked'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelButtonClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() finds target null and throws, so a double release is reported instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButton.setOnClickListener(null);
    okButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
