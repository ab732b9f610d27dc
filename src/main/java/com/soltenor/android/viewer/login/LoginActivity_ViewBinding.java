/*
 * Connects LoginActivity's fields and handlers to its layout. The constructor finds each view by
 * id, casts it where the field has a narrower type, stores it on the activity, and attaches
 * listeners that forward to the activity's methods. The email and password fields get text
 * watchers that clear their error messages after every edit, the password field also forwards
 * editor actions, and five clickable views get debounced click listeners. unbind reverses this
 * exactly once: it nulls the activity fields, removes each listener and drops the saved views.
 */
package com.soltenor.android.viewer.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.uielements.widget.PasswordEntry;
import com.soltenor.android.viewer.login.view.SoltenorLogoLoadingView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view that gets a listener is kept together with that listener, so unbind can detach
   * exactly what was attached even after the activity fields are nulled.
   */
  private View emailView;

  private TextWatcher emailTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View signUpEmailButtonView;

  private View loginEmailButtonView;

  private View googleLoginButtonView;

  private View facebookLoginButtonView;

  private View resetPasswordLayoutView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent and also when the
    // view is not of the expected class.
    target.soltenorLogoLoadingView = Utils.findRequiredViewAsType(source, R.id.soltenor_loading_view, "field 'soltenorLogoLoadingView'", SoltenorLogoLoadingView.class);
    view = Utils.findRequiredView(source, R.id.email, "field 'userNameEditText' and method 'clearEmailErrorMessages'");
    // The untyped view is kept in emailView because the watcher is attached, and later removed,
    // through a TextView cast rather than through the typed field.
    target.userNameEditText = Utils.castView(view, R.id.email, "field 'userNameEditText'", AutoCompleteTextView.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Runs after every change, including programmatic setText, so the error messages clear
        // whenever the text changes.
        target.clearEmailErrorMessages();
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'passwordEditText', method 'loginOnEditorAction', and method 'clearPasswordErrorMessages'");
    target.passwordEditText = Utils.castView(view, R.id.password, "field 'passwordEditText'", PasswordEntry.class);
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id and key event are dropped and the activity decides from the view alone;
        // its boolean tells the TextView whether the action was consumed.
        return target.loginOnEditorAction(p0);
      }
    });
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.clearPasswordErrorMessages();
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.userNameLayout = Utils.findRequiredViewAsType(source, R.id.email_edittext_layout, "field 'userNameLayout'", TextInputLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_edittext_layout, "field 'passwordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_in_email_button, "field 'emailSignUpButton' and method 'signUpWithEmailButtonClicked'");
    target.emailSignUpButton = Utils.castView(view, R.id.sign_in_email_button, "field 'emailSignUpButton'", Button.class);
    signUpEmailButtonView = view;
    // ButterKnife's debounce flag is static and shared by every such listener, so a tap on one
    // button also blocks a near-simultaneous tap on another until the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpWithEmailButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_email_button, "field 'emailLoginButton' and method 'loginWithEmailButtonClicked'");
    target.emailLoginButton = Utils.castView(view, R.id.login_email_button, "field 'emailLoginButton'", Button.class);
    loginEmailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithEmailButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_google_button, "field 'googleLoginButton' and method 'googleLoginButtonClicked'");
    target.googleLoginButton = Utils.castView(view, R.id.sign_in_google_button, "field 'googleLoginButton'", Button.class);
    googleLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLoginButtonClicked();
      }
    });
    // This layout is bound as a plain View next to the button and gets no listener of its own.
    target.googleLoginLayout = Utils.findRequiredView(source, R.id.sign_in_google_button_layout, "field 'googleLoginLayout'");
    view = Utils.findRequiredView(source, R.id.sign_in_facebook_button, "field 'facebookLoginButton' and method 'loginWithFacebookButtonClicked'");
    target.facebookLoginButton = Utils.castView(view, R.id.sign_in_facebook_button, "field 'facebookLoginButton'", Button.class);
    facebookLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithFacebookButtonClicked();
      }
    });
    // These fields get no listeners. If any of these ids is missing or of another class, the
    // constructor throws partway, and the bindings made before it stay set on the activity.
    target.autoCompleteToggle = Utils.findRequiredViewAsType(source, R.id.auto_complete_toggle, "field 'autoCompleteToggle'", ImageButton.class);
    target.illTitle = Utils.findRequiredViewAsType(source, R.id.ill_title, "field 'illTitle'", TextView.class);
    target.illSubTitle = Utils.findRequiredViewAsType(source, R.id.ill_sub_title, "field 'illSubTitle'", TextView.class);
    target.emailLoginProgress = Utils.findRequiredViewAsType(source, R.id.email_login_progress, "field 'emailLoginProgress'", ProgressBar.class);
    target.facebookLoginProgress = Utils.findRequiredViewAsType(source, R.id.facebook_sign_in_progress, "field 'facebookLoginProgress'", ProgressBar.class);
    target.googleLoginProgress = Utils.findRequiredViewAsType(source, R.id.google_sign_in_progress, "field 'googleLoginProgress'", ProgressBar.class);
    target.closeButton = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    // resetPasswordLayout is stored as a plain View; it is the only clickable view here whose
    // field is not cast.
    view = Utils.findRequiredView(source, R.id.reset_password_layout, "field 'resetPasswordLayout' and method 'forgotPasswordClicked'");
    target.resetPasswordLayout = view;
    resetPasswordLayoutView = view;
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
    LoginActivity target = this.target;
    // Guards against a double unbind: target is cleared first, so a second call throws instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order.
    target.soltenorLogoLoadingView = null;
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.userNameLayout = null;
    target.passwordLayout = null;
    target.emailSignUpButton = null;
    target.emailLoginButton = null;
    target.googleLoginButton = null;
    target.googleLoginLayout = null;
    target.facebookLoginButton = null;
    target.autoCompleteToggle = null;
    target.illTitle = null;
    target.illSubTitle = null;
    target.emailLoginProgress = null;
    target.facebookLoginProgress = null;
    target.googleLoginProgress = null;
    target.closeButton = null;
    target.resetPasswordLayout = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    // The watcher is removed by identity, which is why the same instance was kept in a field; a
    // new TextWatcher would not match.
    emailTextWatcher = null;
    emailView = null;
    ((TextView) passwordView).setOnEditorActionListener(null);
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    // The password field had two listeners, so the editor-action listener and the watcher are both
    // removed before the view is dropped.
    passwordTextWatcher = null;
    passwordView = null;
    // A null click listener detaches the debounced handler, so clicks on these views no longer
    // reach the activity that was cleared.
    signUpEmailButtonView.setOnClickListener(null);
    signUpEmailButtonView = null;
    loginEmailButtonView.setOnClickListener(null);
    loginEmailButtonView = null;
    googleLoginButtonView.setOnClickListener(null);
    googleLoginButtonView = null;
    facebookLoginButtonView.setOnClickListener(null);
    facebookLoginButtonView = null;
    resetPasswordLayoutView.setOnClickListener(null);
    resetPasswordLayoutView = null;
  }
}
