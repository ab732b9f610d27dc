/*
 * Fills each @BindView field of LoginAnimator with the view found by id under a source view, and
 * clears them all on unbind. The constructor does every lookup at once, and unbind may run only
 * once per instance.
 */
package com.soltenor.android.viewer.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.viewer.login.view.SoltenorLogoLoadingView;

public class LoginAnimator_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginAnimator target;

  @UiThread
  public LoginAnimator_ViewBinding(LoginAnimator target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent, and the AsType form
    // also checks the view's class, so a layout lacking one of these views fails here rather than
    // later.
    target.soltenorLogoLoadingView = Utils.findRequiredViewAsType(source, R.id.soltenor_loading_view, "field 'soltenorLogoLoadingView'", SoltenorLogoLoadingView.class);
    target.illustrationLayout = Utils.findRequiredView(source, R.id.top_illustration_layout, "field 'illustrationLayout'");
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.closeButton = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.buttonsLayout = Utils.findRequiredView(source, R.id.buttons_layout, "field 'buttonsLayout'");
    target.facebookButtonLayout = Utils.findRequiredView(source, R.id.sign_in_facebook_button_layout, "field 'facebookButtonLayout'");
    target.googleButtonLayout = Utils.findRequiredView(source, R.id.sign_in_google_button_layout, "field 'googleButtonLayout'");
    target.resetPasswordLayout = Utils.findRequiredView(source, R.id.reset_password_layout, "field 'resetPasswordLayout'");
    target.curveView = Utils.findRequiredView(source, R.id.curve_view, "field 'curveView'");
    target.loginFormLayout = Utils.findRequiredView(source, R.id.login_form_layout, "field 'loginFormLayout'");
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    target.loginEmailButtonSwitcher = Utils.findRequiredViewAsType(source, R.id.sign_in_email_button_switcher, "field 'loginEmailButtonSwitcher'", ViewSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a second call throw instead
    // of clearing again.
    LoginAnimator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the LoginAnimator no longer holds references to the views.
    target.soltenorLogoLoadingView = null;
    target.illustrationLayout = null;
    target.toolbarLayout = null;
    target.closeButton = null;
    target.buttonsLayout = null;
    target.facebookButtonLayout = null;
    target.googleButtonLayout = null;
    target.resetPasswordLayout = null;
    target.curveView = null;
    target.loginFormLayout = null;
    target.loginLayout = null;
    target.loginEmailButtonSwitcher = null;
  }
}
