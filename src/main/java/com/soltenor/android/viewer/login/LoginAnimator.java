/*
 * Drives the login screen's layout through three fixed screen states: an initial hidden layout, a
 * layout with the sign-in buttons, and an expanded email login form. The constructor binds the
 * views and builds one ScreenState per state from dimension resources and the screen height. It
 * registers all three with a single ScreenStateAnimator, which every later call goes through.
 * Callers show the first layout, then open or close email login. The current state id and switcher
 * child can be saved to a Bundle and restored from it.
 */
package com.soltenor.android.viewer.login;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.animator.ScreenState;
import com.soltenor.android.viewer.animator.ScreenStateAnimator;
import com.soltenor.android.viewer.animator.ViewAnimationBehaviour;
import com.soltenor.android.viewer.animator.ViewState;
import com.soltenor.android.viewer.login.view.SoltenorLogoLoadingView;

class LoginAnimator {

  /**
   * State ids used as keys in screenStateAnimator; the current id is also the value saveState
   * writes to the Bundle.
   */
  private static final int STATE_INIT = 0;
  private static final int STATE_BUTTONS = 1;
  private static final int STATE_EMAIL_LOGIN = 2;

  /**
   * Bundle keys for the current state id and for the displayed child of the email button switcher.
   */
  private static final String ARG_STATE = "arg_state";
  private static final String ARG_BUTTON_SWITCHER_CHILD = "arg_button_switcher_child";

  @BindView(R.id.soltenor_loading_view)
  SoltenorLogoLoadingView soltenorLogoLoadingView;

  @BindView(R.id.top_illustration_layout)
  View illustrationLayout;

  @BindView(R.id.toolbar_layout)
  View toolbarLayout;

  @BindView(R.id.close_button)
  View closeButton;

  @BindView(R.id.buttons_layout)
  View buttonsLayout;

  @BindView(R.id.sign_in_facebook_button_layout)
  View facebookButtonLayout;

  @BindView(R.id.sign_in_google_button_layout)
  View googleButtonLayout;

  @BindView(R.id.reset_password_layout)
  View resetPasswordLayout;

  @BindView(R.id.curve_view)
  View curveView;

  @BindView(R.id.login_form_layout)
  View loginFormLayout;

  @BindView(R.id.login_layout)
  View loginLayout;

  @BindView(R.id.sign_in_email_button_switcher)
  ViewSwitcher loginEmailButtonSwitcher;

  /*
   * The status bar height, used to offset the logo and the white background.
   */
  private final int statusBarHeight;

  private final Interpolator interpolator;
  private final ScreenStateAnimator screenStateAnimator;
  private final Resources resources;
  private final int longDuration;
  private final int mediumDuration;
  private final int screenHeight;

  /**
   * The views are looked up in the activity and all state offsets are computed here, once, so the
   * activity's content view must already be set.
   */
  LoginAnimator(Activity activity, int statusBarHeight, int logoToolbarOffset,
                final OnCloseListener onCloseListener) {
    // Binding must come first, because the create*State calls below read the bound view fields and
    // would otherwise see null.
    ButterKnife.bind(this, activity);
    this.interpolator = new FastOutSlowInInterpolator();
    this.statusBarHeight = statusBarHeight;
    resources = activity.getResources();
    longDuration = AnimationUtils.getLongDuration(activity);
    mediumDuration = AnimationUtils.getMediumDuration(activity);
    // Read only once, so every offset derived from it stays fixed for this instance.
    screenHeight = resources.getDisplayMetrics().heightPixels;

    screenStateAnimator = new ScreenStateAnimator();
    screenStateAnimator.addScreenState(STATE_INIT, createInitState());
    screenStateAnimator.addScreenState(STATE_BUTTONS, createButtonsState());
    screenStateAnimator.addScreenState(STATE_EMAIL_LOGIN, createLoginState(logoToolbarOffset));

    // The switcher holds child 0 while email login is closed and child 1 while it is open, and
    // both directions fade.
    loginEmailButtonSwitcher.setInAnimation(activity, R.anim.fade_in);
    loginEmailButtonSwitcher.setOutAnimation(activity, R.anim.fade_out);

    // The listener is called right after the close animation has been requested.
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeLoginWithEmail();
        onCloseListener.onClosed();
      }
    });
  }

  /*
   * Screen state positioning section
   */

  private ScreenState createInitState() {
    // Pushes the buttons and curve down by the content height plus the curve height, e.g. 600 + 80
    // = 680 px lower than in the buttons state, which uses 0.
    int hiddenLoginLayoutY = getDimensInPx(R.dimen.login_content_height) + getDimensInPx(R.dimen.login_curve_height);
    return ScreenState.with(
        ViewState.with(illustrationLayout).alpha(0f),
        ViewState.with(toolbarLayout).alpha(0f),

        ViewState.with(facebookButtonLayout).translationY(0),
        ViewState.with(googleButtonLayout).translationY(0),
        ViewState.with(loginFormLayout).alpha(0f).translationY(0),
        ViewState.with(resetPasswordLayout).alpha(0f).translationY(0),

        ViewState.with(buttonsLayout).alpha(0f).translationY(hiddenLoginLayoutY)
            .height(getDimensInPx(R.dimen.login_content_height)),

        ViewState.with(curveView).translationY(hiddenLoginLayoutY),
        ViewState.with(soltenorLogoLoadingView).translationY(statusBarHeight)
            .scale(1f)
    );
  }

  /**
   * Buttons and curve sit at translation 0 with the curve at its normal height, while the logo is
   * lifted to its top position and scaled by login_logo_top_scale.
   */
  private ScreenState createButtonsState() {
    return ScreenState.with(
        ViewState.with(illustrationLayout).alpha(1f),

        ViewState.with(facebookButtonLayout).translationY(0),
        ViewState.with(googleButtonLayout).translationY(0),
        ViewState.with(loginFormLayout).alpha(0f).translationY(0),
        ViewState.with(resetPasswordLayout).alpha(0f).translationY(0),

        ViewState.with(toolbarLayout).alpha(0f),
        ViewState.with(buttonsLayout).alpha(1f).translationY(0)
            .height(getDimensInPx(R.dimen.login_content_height)),

        ViewState.with(curveView).translationY(0)
            .custom("curveHeight", getDimensInPx(R.dimen.login_curve_height))
            .custom("backgroundHeight", getDimensInPx(R.dimen.login_content_height)),
        ViewState.with(soltenorLogoLoadingView).translationY(calculateLogoTopPositionTranslationY())
            .scale(getFloatDimen(R.dimen.login_logo_top_scale))
    );
  }

  /**
   * Both social buttons move down by the reset-password row height to make room for it, and the
   * form and buttons move up by the negative helper offsets. The curve flattens to 0 and its
   * background fills the space below the toolbar, while the logo moves into the toolbar.
   */
  private ScreenState createLoginState(int logoToolbarOffset) {
    return ScreenState.with(
        ViewState.with(illustrationLayout).alpha(1f),
        ViewState.with(toolbarLayout).alpha(1f),

        ViewState.with(facebookButtonLayout)
            .translationY(getDimensInPx(R.dimen.login_reset_password_layout_height)),
        ViewState.with(googleButtonLayout)
            .translationY(getDimensInPx(R.dimen.login_reset_password_layout_height)),
        ViewState.with(loginFormLayout).alpha(1f).translationY(calculateLoginFormTopPositionTranslationY()),
        ViewState.with(resetPasswordLayout).alpha(1f).translationY(0),

        ViewState.with(buttonsLayout).alpha(1f).translationY(calculateButtonsTopPositionTranslationY())
            .height(getDimensInPx(R.dimen.login_content_expanded_height)),
        ViewState.with(curveView).translationY(0)
            .custom("curveHeight", 0f)
            .custom("backgroundHeight", calculateWhiteBackgroundFullSize()),
        ViewState.with(soltenorLogoLoadingView).translationY(calculateLogoToolbarPositionTranslationY(logoToolbarOffset))
            .scale(getFloatDimen(R.dimen.login_logo_toolbar_scale))
    );
  }

  /**
   * Reads the id from the animator instead of keeping a separate flag.
   */
  boolean isLoginWithEmailOpen() {
    return screenStateAnimator.getCurrentState() == STATE_EMAIL_LOGIN;
  }

  /*
   * Animation section
   */

  void showLoginFirstTime(boolean doAnimation) {
    // Starts from the initial state so the move to the buttons state begins from the hidden
    // positions; the logo loading animation is stopped and the layout made visible before anything
    // moves.
    screenStateAnimator.showState(STATE_INIT);
    soltenorLogoLoadingView.stopAnimation();
    loginLayout.setVisibility(View.VISIBLE);
    if (doAnimation) {
      // The illustration gets its own timing, with a start delay of medium plus long duration,
      // e.g. 300 + 500 = 800 ms.
      ViewAnimationBehaviour soltenorLogoAnimation = ViewAnimationBehaviour.with(illustrationLayout)
          .duration(longDuration)
          .startDelay(mediumDuration + longDuration);
      screenStateAnimator.animateToState(STATE_BUTTONS, longDuration, mediumDuration,
          interpolator, soltenorLogoAnimation);
    } else {
      // Applies the buttons state with no transition.
      screenStateAnimator.showState(STATE_BUTTONS);
    }
  }

  void closeLoginWithEmail() {
    // Passes 0 where showLoginFirstTime passes mediumDuration, and the switcher returns to child 0
    // at once.
    screenStateAnimator.animateToState(STATE_BUTTONS, longDuration, 0, interpolator);
    loginEmailButtonSwitcher.setDisplayedChild(0);
  }

  void openLoginWithEmail() {
    // Mirror of closeLoginWithEmail: switcher child 1 goes with the email login state.
    screenStateAnimator.animateToState(STATE_EMAIL_LOGIN, longDuration, 0, interpolator);
    loginEmailButtonSwitcher.setDisplayedChild(1);
  }

  void restoreState(Bundle savedState) {
    // A missing key reads as 0, which is STATE_INIT; a negative stored id is skipped and the
    // current layout kept. The switcher child also defaults to 0.
    if (savedState.getInt(LoginAnimator.ARG_STATE) >= 0) {
      screenStateAnimator.showState(savedState.getInt(LoginAnimator.ARG_STATE));
    }
    loginEmailButtonSwitcher.setDisplayedChild(savedState.getInt(ARG_BUTTON_SWITCHER_CHILD, 0));
  }

  void saveState(Bundle outState) {
    // Stores whatever id the animator reports, which restoreState applies only when it is
    // non-negative.
    outState.putInt(LoginAnimator.ARG_STATE, screenStateAnimator.getCurrentState());
    outState.putInt(ARG_BUTTON_SWITCHER_CHILD, loginEmailButtonSwitcher.getDisplayedChild());
  }

  /*
   * Helper methods
   */

  private int calculateButtonsTopPositionTranslationY() {
    // A negative value lifts the buttons, e.g. screen 1920, expanded height 1200 and margin 100
    // give -(1920 - 1200 - 100) = -620 px.
    return (screenHeight - getDimensInPx(R.dimen.login_content_expanded_height) -
        getDimensInPx(R.dimen.login_buttons_top_margin)) * (-1);
  }

  private int calculateLoginFormTopPositionTranslationY() {
    // Same shape for the form, using the collapsed content height, e.g. -(1920 - 600 - 150) =
    // -1170 px.
    return (screenHeight - getDimensInPx(R.dimen.login_content_height) -
        getDimensInPx(R.dimen.login_form_top_margin)) * (-1);
  }

  private int calculateLogoTopPositionTranslationY() {
    // Moves the logo from the screen centre up to its padding and margin, in float math then
    // truncated toward zero, e.g. -(960 - 100 - 40 - 60) = -760 px for a 1920 px screen and a 200
    // px loading view.
    return (int) ((screenHeight / 2.0f - getDimensInPx(R.dimen.loading_view_height) / 2.0f -
        getDimensInPx(R.dimen.login_soltenor_logo_padding_top) -
        getDimensInPx(R.dimen.login_soltenor_logo_margin)) * -1.0f);
  }

  private int calculateLogoToolbarPositionTranslationY(int logoToolbarOffset) {
    // Uses integer halves, so an odd height drops half a pixel, e.g. 1921 / 2 = 960;
    // logoToolbarOffset is subtracted along with the toolbar padding.
    return (screenHeight / 2 - getDimensInPx(R.dimen.loading_view_height) / 2 -
        getDimensInPx(R.dimen.login_soltenor_logo_toolbar_padding_top) - logoToolbarOffset) * -1;
  }

  private int calculateWhiteBackgroundFullSize() {
    // Height left below the toolbar and status bar, e.g. 1920 - 168 - 72 = 1680 px, used as the
    // curve background height while email login is open.
    return screenHeight - getDimensInPx(R.dimen.login_toolbar_height) - statusBarHeight;
  }

  private int getDimensInPx(int res) {
    // getDimensionPixelSize converts the dimension to whole pixels, rounding.
    return resources.getDimensionPixelSize(res);
  }

  private float getFloatDimen(int res) {
    // Reads a float stored as a dimen resource; true resolves references, and getFloat only gives
    // a meaningful value when the resource is a float type.
    TypedValue outValue = new TypedValue();
    resources.getValue(res, outValue, true);
    return outValue.getFloat();
  }

  /**
   * Called when the close button is tapped, after the close animation has been requested.
   */
  interface OnCloseListener {
    void onClosed();
  }

}
