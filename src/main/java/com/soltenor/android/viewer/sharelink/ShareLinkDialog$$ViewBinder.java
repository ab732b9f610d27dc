/*
 * Connects a ShareLinkDialog to its layout. Four view fields are assigned, editor actions and text
 * changes on the name field go to the dialog, and a click on the share button calls
 * onShareClicked. Unbind nulls the four fields but leaves the listeners on their views.
 */
package com.soltenor.android.viewer.sharelink;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ShareLinkDialog$$ViewBinder<T extends ShareLinkDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup serves the field and both listeners. The description therefore names all three
    // uses, so they appear in the error if the view is missing.
    view = finder.findRequiredView(source, 2131624120, "field 'linkNameText', method 'onKeyboardActionClicked', and method 'clearNameFieldError'");
    target.linkNameText = finder.castView(view, 2131624120, "field 'linkNameText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // Only the action ID is passed on. The dialog's boolean tells the TextView whether the
          // action was consumed.
          return target.onKeyboardActionClicked(p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
        @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
        @Override public void afterTextChanged(Editable p0) {
          // Runs after every edit, so a name error is cleared as soon as the user types.
          target.clearNameFieldError();
        }
      });
    view = finder.findRequiredView(source, 2131624119, "field 'linkNameLayout'");
    target.linkNameLayout = finder.castView(view, 2131624119, "field 'linkNameLayout'");
    view = finder.findRequiredView(source, 2131624123, "field 'analyticsSwitch'");
    target.analyticsSwitch = finder.castView(view, 2131624123, "field 'analyticsSwitch'");
    view = finder.findRequiredView(source, 2131624118, "field 'progressSwitcher'");
    target.progressSwitcher = finder.castView(view, 2131624118, "field 'progressSwitcher'");
    view = finder.findRequiredView(source, 2131624124, "method 'onShareClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.linkNameText = null;
    target.linkNameLayout = null;
    target.analyticsSwitch = null;
    target.progressSwitcher = null;
  }
}
