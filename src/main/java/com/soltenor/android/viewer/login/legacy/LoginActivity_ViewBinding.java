/*
 * Wires the login screen's views into a LoginActivity and routes their events back to it. The
 * constructor looks up each required view under the source root, stores it in the activity's
 * fields, and attaches text watchers, an editor-action listener and debounced click listeners that
 * call the activity's handler methods. Every view that gets a listener is also kept in a field of
 * this object, so unbind can detach exactly those listeners later without another lookup. unbind
 * may be called only once: it nulls every field it set on the activity, then clears the listeners.
 */
package com.soltenor.android.viewer.login.legacy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;
import com.soltenor.android.uielements.widget.PasswordEntry;
import com.soltenor.android.viewer.login.legacy.view.SoltenorLogoLoadingView;

/**
 * Holds the activity and the listener-carrying views between construction and unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private LoginActivity target;

  /**
   * These fields keep only the views that received listeners, because unbind must reach them after
   * the activity's own fields have been nulled.
   */
  private View view2131231028;
  /**
   * The watcher object is kept because removeTextChangedListener only removes the same instance
   * that was added.
   */
  private TextWatcher view2131231028TextWatcher;
  private View view2131231036;
  private TextWatcher view2131231036TextWatcher;
  private View view2131231064;
  private View view2131231067;
  private View view2131231063;
  private View view2131231073;
  private View view2131231060;
  private View view2131230994;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window content through the decor view, so the activity must already have
    // set its content view, otherwise the required lookups cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it; the quoted text only names
    // the field in the error raised when the view is missing or has the wrong type.
    target.soltenorLogoLoadingView = Utils.findRequiredViewAsType(source, R.id.soltenor_loading_view, "field 'soltenorLogoLoadingView'", SoltenorLogoLoadingView.class);
    // The local view is reused for each view that also gets a listener: found once, cast into the
    // activity field, then stored here for unbind.
    view = Utils.findRequiredView(source, R.id.email, "field 'userNameEditText' and method 'clearEmailErrorMessages'");
    target.userNameEditText = Utils.castView(view, R.id.email, "field 'userNameEditText'", AutoCompleteTextView.class);
    view2131231028 = view;
    // Only afterTextChanged does work, so every change to the email text, typed or set in code,
    // calls clearEmailErrorMessages.
    view2131231028TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.clearEmailErrorMessages();
      }
    };
    ((TextView) view).addTextChangedListener(view2131231028TextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'passwordEditText', method 'loginOnEditorAction', and method 'clearPasswordErrorMessages'");
    target.passwordEditText = Utils.castView(view, R.id.password, "field 'passwordEditText'", PasswordEntry.class);
    view2131231036 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.loginOnEditorAction(p0);
      }
    });
    // Same pattern as the email watcher: any change to the password text clears the password error
    // messages.
    view2131231036TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.clearPasswordErrorMessages();
      }
    };
    ((TextView) view).addTextChangedListener(view2131231036TextWatcher);
    // The two text-input layouts get no listeners, so unbind only has to null their fields.
    target.userNameLayout = Utils.findRequiredViewAsType(source, R.id.email_edittext_layout, "field 'userNameLayout'", TextInputLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_edittext_layout, "field 'passwordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_in_email_button, "field 'emailSignUpButton' and method 'signUpWithEmailButtonClicked'");
    target.emailSignUpButton = Utils.castView(view, R.id.sign_in_email_button, "field 'emailSignUpButton'", Button.class);
    view2131231064 = view;
    // A DebouncingOnClickListener drops a rapid second tap that arrives before the main thread's
    // next pass, so a double tap does not start sign-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpWithEmailButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_email_button, "field 'emailLoginButton' and method 'loginWithEmailButtonClicked'");
    target.emailLoginButton = Utils.castView(view, R.id.login_email_button, "field 'emailLoginButton'", Button.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithEmailButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_google_button, "field 'googleLoginButton' and method 'googleLoginButtonClicked'");
    target.googleLoginButton = Utils.castView(view, R.id.sign_in_google_button, "field 'googleLoginButton'", Button.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_facebook_button, "field 'facebookLoginButton' and method 'loginWithFacebookButtonClicked'");
    target.facebookLoginButton = Utils.castView(view, R.id.sign_in_facebook_button, "field 'facebookLoginButton'", Button.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithFacebookButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_sso_button, "field 'ssoLoginButton' and method 'ssoLoginButtonClicked'");
    target.ssoLoginButton = Utils.castView(view, R.id.sign_in_sso_button, "field 'ssoLoginButton'", Button.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ssoLoginButtonClicked();
      }
    });
    // Bound as a plain View with no cast, since the activity field needs no button methods.
    target.ssoLoginLayout = Utils.findRequiredView(source, R.id.sign_in_sso_button_layout, "field 'ssoLoginLayout'");
    target.autoCompleteToggle = Utils.findRequiredViewAsType(source, R.id.auto_complete_toggle, "field 'autoCompleteToggle'", ImageButton.class);
    target.illTitle = Utils.findRequiredViewAsType(source, R.id.ill_title, "field 'illTitle'", TextView.class);
    target.illSubTitle = Utils.findRequiredViewAsType(source, R.id.ill_sub_title, "field 'illSubTitle'", TextView.class);
    target.emailLoginProgress = Utils.findRequiredViewAsType(source, R.id.email_login_progress, "field 'emailLoginProgress'", ProgressBar.class);
    target.facebookLoginProgress = Utils.findRequiredViewAsType(source, R.id.facebook_sign_in_progress, "field 'facebookLoginProgress'", ProgressBar.class);
    target.googleLoginProgress = Utils.findRequiredViewAsType(source, R.id.google_sign_in_progress, "field 'googleLoginProgress'", ProgressBar.class);
    target.ssoLoginProgress = Utils.findRequiredViewAsType(source, R.id.sso_sign_in_progress, "field 'ssoLoginProgress'", ProgressBar.class);
    // Only the field is set here; the close button's click listener is installed by LoginAnimator,
    // which binds the same id.
    target.closeButton = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    // The whole reset-password layout acts as the click target, and its field is a plain View, so
    // no cast is needed.
    view = Utils.findRequiredView(source, R.id.reset_password_layout, "field 'resetPasswordLayout' and method 'forgotPasswordClicked'");
    target.resetPasswordLayout = view;
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before any work, so a second unbind call reaches the
    // exception instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of this layout.
    target.soltenorLogoLoadingView = null;
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.userNameLayout = null;
    target.passwordLayout = null;
    target.emailSignUpButton = null;
    target.emailLoginButton = null;
    target.googleLoginButton = null;
    target.facebookLoginButton = null;
    target.ssoLoginButton = null;
    target.ssoLoginLayout = null;
    target.autoCompleteToggle = null;
    target.illTitle = null;
    target.illSubTitle = null;
    target.emailLoginProgress = null;
    target.facebookLoginProgress = null;
    target.googleLoginProgress = null;
    target.ssoLoginProgress = null;
    target.closeButton = null;
    target.resetPasswordLayout = null;

    ((TextView) view2131231028).removeTextChangedListener(view2131231028TextWatcher);
    view2131231028TextWatcher = null;
    view2131231028 = null;
    ((TextView) view2131231036).setOnEditorActionListener(null);
    ((TextView) view2131231036).removeTextChangedListener(view2131231036TextWatcher);
    view2131231036TextWatcher = null;
    view2131231036 = null;
    // Clearing each click listener releases the anonymous listener, which holds the activity
    // through the captured target.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
