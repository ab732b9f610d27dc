/*
 * Binds a LoginDialog's views and listeners from its layout. inject looks up each required view by
 * id through the finder, stores it in the matching dialog field, and attaches listeners that
 * forward text edits, the password editor action and clicks to the dialog's methods. reset nulls
 * the same five fields once the views go away. inject must run before any dialog method reads
 * those fields, and each listener captures target, so it keeps calling that dialog for as long as
 * its view lives.
 */
package com.soltenor.android.viewer;

import android.view.View;

public class LoginDialog$$ViewInjector<T extends LoginDialog> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and methods that need this view, and ButterKnife puts
    // it in the error it raises when the id is missing from the layout, so every view looked up
    // here must exist.
    view = finder.findRequiredView(source, 2131230858, "field 'userNameEditText' and method 'clearErrorMessages'");
    target.userNameEditText = finder.castView(view, 2131230858, "field 'userNameEditText'");
    ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      @Override public void onTextChanged(
          java.lang.CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }
      @Override public void afterTextChanged(
          android.text.Editable p0) {
        target.clearErrorMessages();
      }
    });
    // The password view gets two listeners: the editor action handler below and the same clearing
    // text watcher as the user name field.
    view = finder.findRequiredView(source, 2131230859, "field 'passwordEditText', method 'setKeyboardLoginActionAfterPassword', and method 'clearErrorMessages'");
    target.passwordEditText = finder.castView(view, 2131230859, "field 'passwordEditText'");
    ((android.widget.TextView) view).setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(
          android.widget.TextView p0,
          int p1,
          android.view.KeyEvent p2) {
        // The dialog's boolean goes back to the TextView, where true marks the editor action as
        // consumed.
        return target.setKeyboardLoginActionAfterPassword(p0, p1, p2);
      }
    });
    ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      @Override public void onTextChanged(
          java.lang.CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }
      @Override public void beforeTextChanged(
          java.lang.CharSequence p0,
          int p1,
          int p2,
          int p3) {
      }
      @Override public void afterTextChanged(
          android.text.Editable p0) {
        target.clearErrorMessages();
      }
    });
    view = finder.findRequiredView(source, 2131230862, "field 'loginButton' and method 'loginButtonClicked'");
    target.loginButton = finder.castView(view, 2131230862, "field 'loginButton'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on login reaches the dialog once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginButtonClicked(p0);
        }
      });
    view = finder.findRequiredView(source, 2131230861, "field 'forgetPasswordButton' and method 'forgetPasswordClicked'");
    target.forgetPasswordButton = finder.castView(view, 2131230861, "field 'forgetPasswordButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // forgetPasswordClicked takes no argument, so the clicked view is dropped.
          target.forgetPasswordClicked();
        }
      });
    // The switcher gets no listener; the dialog flips it itself around a login request.
    view = finder.findRequiredView(source, 2131230856, "field 'loginDialogViewSwitcher'");
    target.loginDialogViewSwitcher = finder.castView(view, 2131230856, "field 'loginDialogViewSwitcher'");
  }

  /**
   * Clears exactly the five fields inject set; listeners already on the views stay attached.
   */
  @Override public void reset(T target) {
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.forgetPasswordButton = null;
    target.loginDialogViewSwitcher = null;
  }
}
