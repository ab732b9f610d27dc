/*
 * Connects a LoginFragment to its inflated views and routes view events back to its methods. bind
 * looks up each required view by id, casts it into the matching target field, and attaches
 * listeners on the same view: text watchers on the email and password fields, an editor-action
 * listener on the password field, and debounced click listeners on the three buttons. Every
 * listener holds the final target reference and only forwards to a target method. unbind reverses
 * the field half of that work by nulling each view field.
 */
package com.soltenor.android.viewer.welcome;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;
import com.soltenor.android.uielements.widget.PasswordEntry;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The view local is reused for each lookup, so each listener block must come straight after its
   * own lookup and cast. The third argument to each lookup names every binding that depends on
   * that view, so a failed lookup can report which field or method needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'userNameEditText' and method 'clearEmailErrorMessages'");
    target.userNameEditText = finder.castView(view, R.id.email, "field 'userNameEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
      @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable editable) {
        target.clearEmailErrorMessages();
      }
    });
    // One view carries three bindings here: the passwordEditText field, the editor-action handler
    // and the text watcher.
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEditText', method 'loginOnEditorAction', and method 'clearPasswordErrorMessages'");
    target.passwordEditText = finder.castView(view, R.id.password, "field 'passwordEditText'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The target's boolean is returned as is, so the listener reports the action as handled
        // only when loginOnEditorAction says so.
        return target.loginOnEditorAction(textView);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
      @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable editable) {
        target.clearPasswordErrorMessages();
      }
    });
    view = finder.findRequiredView(source, R.id.email_edittext_layout, "field 'userNameLayout'");
    target.userNameLayout = finder.castView(view, R.id.email_edittext_layout, "field 'userNameLayout'");
    view = finder.findRequiredView(source, R.id.password_edittext_layout, "field 'passwordLayout'");
    target.passwordLayout = finder.castView(view, R.id.password_edittext_layout, "field 'passwordLayout'");
    view = finder.findRequiredView(source, R.id.login_email_login_button, "field 'emailLoginButton' and method 'loginWithEmailButtonClicked'");
    target.emailLoginButton = finder.castView(view, R.id.login_email_login_button, "field 'emailLoginButton'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.loginWithEmailButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login_signup_button, "field 'signupButton' and method 'signUpButtonClicked'");
    target.signupButton = finder.castView(view, R.id.login_signup_button, "field 'signupButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.signUpButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login_facebook_button, "field 'facebookLoginButton' and method 'loginWithFacebookButtonClicked'");
    target.facebookLoginButton = finder.castView(view, R.id.login_facebook_button, "field 'facebookLoginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.loginWithFacebookButtonClicked();
      }
    });
    // Only the field is bound here; the fragment attaches this toggle's click listener itself in
    // setupAutoCompleteToggle.
    view = finder.findRequiredView(source, R.id.auto_complete_toggle, "field 'autoCompleteToggle'");
    target.autoCompleteToggle = finder.castView(view, R.id.auto_complete_toggle, "field 'autoCompleteToggle'");
  }

  /**
   * Only the fields are cleared; listeners already attached to the views are left in place.
   */
  @Override public void unbind(T target) {
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.userNameLayout = null;
    target.passwordLayout = null;
    target.emailLoginButton = null;
    target.signupButton = null;
    target.facebookLoginButton = null;
    target.autoCompleteToggle = null;
  }
}
