/*
 * Fills a LoginAnimator's view fields from a root view and clears them again. The constructor
 * looks up each id under source, casting only the logo view and the ViewSwitcher, and unbind nulls
 * every field. No listeners are attached here, so unbind has nothing else to release.
 */
package com.soltenor.android.viewer.login.legacy;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.viewer.login.legacy.view.SoltenorLogoLoadingView;

public class LoginAnimator_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which treats null as already cleared.
   */
  private LoginAnimator target;

  @UiThread
  public LoginAnimator_ViewBinding(LoginAnimator target, View source) {
    this.target = target;

    target.soltenorLogoLoadingView = Utils.findRequiredViewAsType(source, R.id.soltenor_loading_view, "field 'soltenorLogoLoadingView'", SoltenorLogoLoadingView.class);
    target.illustrationLayout = Utils.findRequiredView(source, R.id.top_illustration_layout, "field 'illustrationLayout'");
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.closeButton = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.buttonsLayout = Utils.findRequiredView(source, R.id.buttons_layout, "field 'buttonsLayout'");
    target.facebookButtonLayout = Utils.findRequiredView(source, R.id.sign_in_facebook_button_layout, "field 'facebookButtonLayout'");
    target.googleButtonLayout = Utils.findRequiredView(source, R.id.sign_in_google_button_layout, "field 'googleButtonLayout'");
    target.ssoButtonLayout = Utils.findRequiredView(source, R.id.sign_in_sso_button_layout, "field 'ssoButtonLayout'");
    target.resetPasswordLayout = Utils.findRequiredView(source, R.id.reset_password_layout, "field 'resetPasswordLayout'");
    target.curveView = Utils.findRequiredView(source, R.id.curve_view, "field 'curveView'");
    target.loginFormLayout = Utils.findRequiredView(source, R.id.login_form_layout, "field 'loginFormLayout'");
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    // Cast because the animator calls ViewSwitcher methods on it.
    target.loginEmailButtonSwitcher = Utils.findRequiredViewAsType(source, R.id.sign_in_email_button_switcher, "field 'loginEmailButtonSwitcher'", ViewSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the view fields, so a repeated unbind throws instead of running
    // twice.
    LoginAnimator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soltenorLogoLoadingView = null;
    target.illustrationLayout = null;
    target.toolbarLayout = null;
    target.closeButton = null;
    target.buttonsLayout = null;
    target.facebookButtonLayout = null;
    target.googleButtonLayout = null;
    target.ssoButtonLayout = null;
    target.resetPasswordLayout = null;
    target.curveView = null;
    target.loginFormLayout = null;
    target.loginLayout = null;
    target.loginEmailButtonSwitcher = null;
  }
}
