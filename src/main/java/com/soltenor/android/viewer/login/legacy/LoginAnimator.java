/*
 * Moves the login screen's views through three visual states: the initial state, the sign-in
 * buttons, and the expanded email form. Each state is a set of per-view targets (alpha, Y
 * translation, height, scale and two custom curve values) registered with a ScreenStateAnimator.
 * The constructor binds the views from the activity, reads the durations and the screen height,
 * and builds all three states once, so their pixel targets are fixed at construction. Callers
 * start with showLoginFirstTime, then switch between buttons and form with openLoginWithEmail and
 * closeLoginWithEmail, which also flip the email button switcher; saveState and restoreState carry
 * both values across recreation.
 */
package com.soltenor.android.viewer.login.legacy;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ViewSwitcher;

import androidx.annotation.DimenRes;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.animator.ScreenState;
import com.soltenor.android.viewer.animator.ScreenStateAnimator;
import com.soltenor.android.viewer.animator.ViewAnimationBehaviour;
import com.soltenor.android.viewer.animator.ViewState;
import com.soltenor.android.viewer.login.legacy.view.SoltenorLogoLoadingView;

class LoginAnimator {
  /**
   * These ids are the keys the states are registered under and are also written into the saved
   * Bundle, so restoreState depends on them matching.
   */
  private static final int STATE_INIT = 0;
  private static final int STATE_BUTTONS = 1;
  private static final int STATE_EMAIL_LOGIN = 2;

  /**
   * Bundle keys shared by saveState and restoreState.
   */
  private static final String ARG_STATE = "arg_state";
  private static final String ARG_BUTTON_SWITCHER_CHILD = "arg_button_switcher_child";

  /**
   * ButterKnife.bind fills these fields in the constructor; several ids are also bound by the
   * activity's binding, so both objects reference the same view instances.
   */
  @BindView(R.id.soltenor_loading_view)
  SoltenorLogoLoadingView soltenorLogoLoadingView;
  @BindView(R.id.sign_in_facebook_button_layout)
  View facebookButtonLayout;
  @BindView(R.id.sign_in_google_button_layout)
  View googleButtonLayout;
  @BindView(R.id.sign_in_sso_button_layout)
  View ssoButtonLayout;
  @BindView(R.id.buttons_layout)
  View buttonsLayout;
  @BindView(R.id.reset_password_layout)
  View resetPasswordLayout;
  @BindView(R.id.curve_view)
  View curveView;
  @BindView(R.id.sign_in_email_button_switcher)
  ViewSwitcher loginEmailButtonSwitcher;
  @BindView(R.id.top_illustration_layout)
  View illustrationLayout;
  @BindView(R.id.toolbar_layout)
  View toolbarLayout;
  @BindView(R.id.close_button)
  View closeButton;
  @BindView(R.id.login_form_layout)
  View loginFormLayout;
  @BindView(R.id.login_layout)
  View loginLayout;

  private final ScreenStateAnimator screenStateAnimator;
  private final Interpolator interpolator = new FastOutSlowInInterpolator();
  private final int statusBarHeight;
  /**
   * The display height in pixels at construction; every position target below is derived from it
   * once.
   */
  private final int screenHeight;
  private final int mediumDuration;
  private final int longDuration;
  private final Resources resources;

  /**
   * bind must run before the create methods because the states capture the bound views, and
   * resources must be assigned first because getDimensInPx reads it.
   */
  LoginAnimator(Activity activity, int statusBarHeight, int loginToolbarHeight, OnCloseListener onCloseListener) {
    ButterKnife.bind(this, activity);
    this.statusBarHeight = statusBarHeight;
    this.resources = activity.getResources();
    longDuration = AnimationUtils.getLongDuration(activity);
    mediumDuration = AnimationUtils.getMediumDuration(activity);
    screenHeight = resources.getDisplayMetrics().heightPixels;
    screenStateAnimator = new ScreenStateAnimator();
    screenStateAnimator.addScreenState(STATE_INIT, createInitState());
    screenStateAnimator.addScreenState(STATE_BUTTONS, createButtonsState());
    screenStateAnimator.addScreenState(STATE_EMAIL_LOGIN, createLoginState(loginToolbarHeight));
    loginEmailButtonSwitcher.setInAnimation(activity, R.anim.fade_in);
    loginEmailButtonSwitcher.setOutAnimation(activity, R.anim.fade_out);
    // The state animation back to the buttons starts before the listener is told, so the listener
    // runs while the views are already moving.
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeLoginWithEmail();
        onCloseListener.onClosed();
      }
    });
  }

  /**
   * Animates over longDuration with no delay, while the switcher fades back to its first child at
   * the same time.
   */
  void closeLoginWithEmail() {
    screenStateAnimator.animateToState(STATE_BUTTONS, longDuration, 0, interpolator);
    loginEmailButtonSwitcher.setDisplayedChild(0);
  }

  /**
   * Compares the animator's current state id with the email-form id.
   */
  boolean isLoginWithEmailOpen() {
    return screenStateAnimator.getCurrentState() == STATE_EMAIL_LOGIN;
  }

  void openLoginWithEmail() {
    screenStateAnimator.animateToState(STATE_EMAIL_LOGIN, longDuration, 0, interpolator);
    loginEmailButtonSwitcher.setDisplayedChild(1);
  }

  /**
   * A stored id below zero is skipped and the views are left as they are; otherwise the state is
   * applied at once without animation. A missing ARG_STATE reads as 0 and shows STATE_INIT, and a
   * missing switcher key falls back to child 0.
   */
  void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState.getInt(ARG_STATE) >= 0) {
      screenStateAnimator.showState(savedInstanceState.getInt(ARG_STATE));
    }
    loginEmailButtonSwitcher.setDisplayedChild(savedInstanceState.getInt(ARG_BUTTON_SWITCHER_CHILD, 0));
  }

  /**
   * Stores the current state id and the switcher child so restoreState can reapply them.
   */
  void saveState(Bundle outState) {
    outState.putInt(ARG_STATE, screenStateAnimator.getCurrentState());
    outState.putInt(ARG_BUTTON_SWITCHER_CHILD, loginEmailButtonSwitcher.getDisplayedChild());
  }

  /**
   * Always snaps to STATE_INIT first so the animation starts from known values, then either
   * animates to the buttons or snaps straight to them.
   */
  void showLoginFirstTime(boolean isFirstTime) {
    screenStateAnimator.showState(STATE_INIT);
    soltenorLogoLoadingView.stopAnimation();
    loginLayout.setVisibility(View.VISIBLE);
    if (isFirstTime) {
      // The illustration fade starts at mediumDuration + longDuration, which is when the delayed
      // state animation ends; for example with 300 and 500 ms the buttons move from 300 to 800 ms
      // and the illustration fades in from 800 to 1300 ms.
      ViewAnimationBehaviour fadeInIll = ViewAnimationBehaviour.with(illustrationLayout)
        .duration(longDuration)
        .startDelay(mediumDuration + longDuration);
      screenStateAnimator.animateToState(STATE_BUTTONS, longDuration, mediumDuration, interpolator, fadeInIll);
    } else {
      screenStateAnimator.showState(STATE_BUTTONS);
    }
  }

  private ScreenState createInitState() {
    // Buttons and curve are pushed down by their combined height, for example 200 px content plus
    // 50 px curve gives a 250 px offset below their resting place.
    int translationYOffset = getDimensInPx(R.dimen.login_content_height) + getDimensInPx(R.dimen.login_curve_height);
    return ScreenState.with(
      ViewState.with(illustrationLayout).alpha(0),
      ViewState.with(toolbarLayout).alpha(0),
      ViewState.with(facebookButtonLayout).translationY(0),
      ViewState.with(googleButtonLayout).translationY(0),
      ViewState.with(ssoButtonLayout).translationY(0),
      ViewState.with(loginFormLayout).alpha(0).translationY(0),
      ViewState.with(resetPasswordLayout).alpha(0).translationY(0),
      ViewState.with(buttonsLayout).alpha(0).translationY(translationYOffset).height(getDimensInPx(R.dimen.login_content_height)),
      ViewState.with(curveView).translationY(translationYOffset),
      ViewState.with(soltenorLogoLoadingView).translationY(statusBarHeight).scale(1)
    );
  }

  private ScreenState createButtonsState() {
    // The same keys appear in createLoginState, where the curve height goes from the curve
    // dimension here to 0 and the background grows to full size.
    String KEY_BACKGROUND_HEIGHT = "backgroundHeight";
    String KEY_CURVE_HEIGHT = "curveHeight";
    return ScreenState.with(
      ViewState.with(illustrationLayout).alpha(1),
      ViewState.with(facebookButtonLayout).translationY(0),
      ViewState.with(googleButtonLayout).translationY(0),
      ViewState.with(ssoButtonLayout).translationY(0),
      ViewState.with(loginFormLayout).alpha(0).translationY(0),
      ViewState.with(resetPasswordLayout).alpha(0).translationY(0),
      ViewState.with(toolbarLayout).alpha(0),
      ViewState.with(buttonsLayout).alpha(1).translationY(0).height(getDimensInPx(R.dimen.login_content_height)),
      ViewState.with(curveView).translationY(0).custom(KEY_CURVE_HEIGHT, getDimensInPx(R.dimen.login_curve_height)).custom(KEY_BACKGROUND_HEIGHT, getDimensInPx(R.dimen.login_content_height)),
      ViewState.with(soltenorLogoLoadingView).translationY(calculateLogoTopPositionTranslationY()).scale(getFloatDimen(R.dimen.login_logo_top_scale))
    );
  }

  /**
   * The social buttons move down by the reset-password layout height to make room, the form fades
   * in and slides up, and the buttons layout grows to its expanded height.
   */
  private ScreenState createLoginState(int loginToolbarHeight) {
    String KEY_BACKGROUND_HEIGHT = "backgroundHeight";
    String KEY_CURVE_HEIGHT = "curveHeight";
    return ScreenState.with(
      ViewState.with(illustrationLayout).alpha(1),
      ViewState.with(toolbarLayout).alpha(1),
      ViewState.with(facebookButtonLayout).translationY(getDimensInPx(R.dimen.login_reset_password_layout_height)),
      ViewState.with(googleButtonLayout).translationY(getDimensInPx(R.dimen.login_reset_password_layout_height)),
      ViewState.with(ssoButtonLayout).translationY(getDimensInPx(R.dimen.login_reset_password_layout_height)),
      ViewState.with(loginFormLayout).alpha(1).translationY(calculateLoginFormTopPositionTranslationY()),
      ViewState.with(resetPasswordLayout).alpha(1).translationY(0),
      ViewState.with(buttonsLayout).alpha(1).translationY(calculateButtonsTopPositionTranslationY()).height(getDimensInPx(R.dimen.login_content_expanded_height)),
      ViewState.with(curveView).translationY(0).custom(KEY_CURVE_HEIGHT, 0f).custom(KEY_BACKGROUND_HEIGHT, calculateWhiteBackgroundFullSize()),
      ViewState.with(soltenorLogoLoadingView).translationY(calculateLogoToolbarPositionTranslationY(loginToolbarHeight)).scale(getFloatDimen(R.dimen.login_logo_toolbar_scale))
    );
  }

  /**
   * Lifts the logo by half the screen minus half the logo height, its top padding and its margin.
   * For example 1920, 200, 100 and 40 px give -(960 - 100 - 100 - 40) = -720. Float division keeps
   * half pixels until the cast truncates toward zero.
   */
  private int calculateLogoTopPositionTranslationY() {
    return (int) (-1 * (((float) screenHeight / 2) - (float) getDimensInPx(R.dimen.loading_view_height) / 2 - (float) getDimensInPx(R.dimen.login_soltenor_logo_padding_top) - (float) getDimensInPx(R.dimen.login_soltenor_logo_margin)));
  }

  /**
   * Integer division here truncates each half on its own, so an odd screen height of 1921 uses
   * 960.
   */
  private int calculateLogoToolbarPositionTranslationY(int loginToolbarHeight) {
    return -1 * ((screenHeight / 2) - (getDimensInPx(R.dimen.loading_view_height) / 2) - getDimensInPx(R.dimen.login_soltenor_logo_toolbar_padding_top) - loginToolbarHeight);
  }

  /**
   * A negative value moves the buttons up by the screen height minus the expanded content height
   * and the top margin.
   */
  private int calculateButtonsTopPositionTranslationY() {
    return -1 * (screenHeight - getDimensInPx(R.dimen.login_content_expanded_height) - getDimensInPx(R.dimen.login_buttons_top_margin));
  }

  /**
   * Same form as the buttons target, using the collapsed content height and the form's own top
   * margin.
   */
  private int calculateLoginFormTopPositionTranslationY() {
    return -1 * (screenHeight - getDimensInPx(R.dimen.login_content_height) - getDimensInPx(R.dimen.login_form_top_margin));
  }

  /**
   * The background fills the screen below the status bar and the toolbar.
   */
  private int calculateWhiteBackgroundFullSize() {
    return screenHeight - getDimensInPx(R.dimen.login_toolbar_height) - statusBarHeight;
  }

  private int getDimensInPx(@DimenRes int resource) {
    // getDimensionPixelSize rounds the dimension to a whole pixel count.
    return resources.getDimensionPixelSize(resource);
  }

  /**
   * The resource must hold a plain float (a dimension with a unit will not do), since getFloat
   * reinterprets the resolved raw data as a float.
   */
  private float getFloatDimen(@DimenRes int dimenRes) {
    TypedValue value = new TypedValue();
    resources.getValue(dimenRes, value, true);
    return value.getFloat();
  }

  /**
   * Notified by the close button after the animation back to the buttons has started.
   */
  interface OnCloseListener {
    void onClosed();
  }
}
