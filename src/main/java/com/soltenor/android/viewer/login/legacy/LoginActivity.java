/*
 * Drives the legacy login screen as the passive view of a LoginContract presenter: view events go
 * to the presenter, which calls back here to show errors, spinners, the login form or the next
 * screen. onCreate binds views, injects dependencies and binds the presenter. Only once the
 * status-bar offset is known does windowInsetApplied build the LoginAnimator and call
 * presenter.onCreate. The animator owns whether the email form is open, and the click and back
 * handlers consult it. A pending show-keyboard task is shared between opening and closing the
 * form.
 */
package com.soltenor.android.viewer.login.legacy;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity;
import com.soltenor.android.commons.browser.BrowserLauncherKt;
import com.soltenor.android.commons.browser.BrowserStyle;
import com.soltenor.android.commons.browser.CustomTabsBrowserSelector;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.uielements.utils.TypefaceLoader;
import com.soltenor.android.uielements.widget.PasswordEntry;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.KeyboardHelper;
import com.soltenor.android.utility.Patterns;
import com.soltenor.android.viewer.OverlayHelper;
import com.soltenor.android.viewer.fragment.OverlayMessageScreenFragment;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.login.legacy.di.LegacyLoginActivityComponent;
import com.soltenor.android.viewer.login.legacy.view.SoltenorLogoLoadingView;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarEventListenerAdapter;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity implements LoginContract.View {

    /**
     * Extra keys written by the createLoginIntent factories; the activity never reads them itself,
     * it hands its whole intent to presenter.onCreate.
     */
    public static final String ARG_START_WITH_LOGIN = "arg-start-with-login";
    public static final String ARG_DO_LOGOUT = "arg-do-logout";

    /**
     * Lets onRequestPermissionsResult tell the GET_ACCOUNTS answer apart from other permission
     * results.
     */
    private static final int ACCOUNTS_PERMISSION_REQUEST_CODE = 123;
    @BindView(R.id.soltenor_loading_view) SoltenorLogoLoadingView soltenorLogoLoadingView;
    @BindView(R.id.ill_title) TextView illTitle;
    @BindView(R.id.ill_sub_title) TextView illSubTitle;

    @BindView(R.id.email_edittext_layout) TextInputLayout userNameLayout;
    @BindView(R.id.email) AutoCompleteTextView userNameEditText;
    @BindView(R.id.auto_complete_toggle) ImageButton autoCompleteToggle;
    @BindView(R.id.password_edittext_layout) TextInputLayout passwordLayout;
    @BindView(R.id.password) PasswordEntry passwordEditText;
    @BindView(R.id.login_email_button) Button emailLoginButton;
    @BindView(R.id.reset_password_layout) View resetPasswordLayout;
    @BindView(R.id.close_button) View closeButton;
    @BindView(R.id.email_login_progress) ProgressBar emailLoginProgress;

    @BindView(R.id.sign_in_email_button) Button emailSignUpButton;
    @BindView(R.id.sign_in_facebook_button)  Button facebookLoginButton;
    @BindView(R.id.sign_in_google_button) Button googleLoginButton;
    @BindView(R.id.sign_in_sso_button_layout) View ssoLoginLayout;
    @BindView(R.id.sign_in_sso_button) Button ssoLoginButton;

    @BindView(R.id.facebook_sign_in_progress) ProgressBar facebookLoginProgress;
    @BindView(R.id.google_sign_in_progress) ProgressBar googleLoginProgress;
    @BindView(R.id.sso_sign_in_progress) ProgressBar ssoLoginProgress;

    @Inject LoginPresenter presenter;
    @Inject ApplicationServices applicationServices;
    @Inject OnBoardingNotificationPresenter onBoardingNotificationPresenter;

    /**
     * Null until windowInsetApplied runs, which on API 20+ waits for the first insets callback;
     * the save and restore hooks check for null, while the click handlers and onBackPressed expect
     * it to be set already.
     */
    private LoginAnimator loginAnimator;

    /**
     * Built lazily by getComponent and reused for the life of this activity instance.
     */
    private LegacyLoginActivityComponent loginActivityComponent;

    /**
     * Kept as a field so onLoginFormClosed can remove exactly this instance if the form closes
     * before the delayed post fires.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            KeyboardHelper.showKeyboardForElement(userNameEditText);
        }
    };

    /**
     * Sets only the start-with-login flag (true); the logout extra is absent.
     */
    public static Intent createLoginIntent(Context context) {
        return new Intent(context, LoginActivity.class)
                .putExtra(ARG_START_WITH_LOGIN, true);
    }

    /**
     * Both extras receive the same doLogout value, so true sets both flags and false sets both to
     * false.
     */
    public static Intent createLoginIntent(Context context, boolean doLogout) {
        return new Intent(context, LoginActivity.class)
                .putExtra(ARG_START_WITH_LOGIN, doLogout)
                .putExtra(ARG_DO_LOGOUT, doLogout);
    }

    /**
     * The mask isolates the size bits of screenLayout; only the XLARGE bucket matches, LARGE and
     * smaller do not.
     */
    private boolean isXLargeDevice() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // picks up LoginTheme attributes.
        setTheme(R.style.LoginTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_legacy);
        // Every @BindView field is null until this call, so no view may be touched above it.
        ButterKnife.bind(this);

        UserLogging.INSTANCE.logAppStarted(savedInstanceState);
        SoltenorAnalyticsFacade.INSTANCE.logOpenApp(false);

        setupAutoCompleteToggle();

        passwordEditText.setPasswordVisibilityToggledListener(
                new PasswordEntry.PasswordVisibilityToggledListener() {
                    @Override
                    public void visibilityChanged(boolean visibility) {
                        UserLogging.INSTANCE.logPasswordVisibilityToggled();
                        SoltenorAnalyticsFacade.INSTANCE.logPasswordVisibilityToggle();
                    }
                });

        // Set custom fonts
        Typeface ralewayLightTypeface = TypefaceLoader.getTypeface("typeface/RalewaySoltenor-Regular.otf", this);
        illTitle.setTypeface(ralewayLightTypeface);
        illSubTitle.setTypeface(ralewayLightTypeface);

        // setIndeterminateTintList exists from API 21; on older versions the four spinners keep
        // their default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList progressTintList = ColorStateList.valueOf(0xFFFFFFFF);
            emailLoginProgress.setIndeterminateTintList(progressTintList);
            facebookLoginProgress.setIndeterminateTintList(progressTintList);
            googleLoginProgress.setIndeterminateTintList(progressTintList);
            ssoLoginProgress.setIndeterminateTintList(progressTintList);
        }

        // Fills presenter, applicationServices and onBoardingNotificationPresenter; every line
        // below that uses them depends on this running first.
        getComponent().inject(this);

        applicationServices.init();

        // The presenter gets this view before windowInsetApplied calls presenter.onCreate, so the
        // presenter can call back into the view from there.
        bindPresenter(presenter);

        // Keep the loading view below the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Waits for the first insets delivery, then uses the top inset for both offsets, e.g.
            // a 63 px inset gives translation 63 and padding offset 63.
            AnimationUtils.registerOnTimeWindowInsetListener(soltenorLogoLoadingView,
                    new AnimationUtils.OnWindowInsetsAppliedListener() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
                        @Override
                        public void onWindowInsetApplied(WindowInsets windowInsets) {
                            int statusBarHeight = windowInsets.getSystemWindowInsetTop();
                            LoginActivity.this
                                    .windowInsetApplied(savedInstanceState,
                                            statusBarHeight,
                                            statusBarHeight);
                        }
                    });
        } else {
            // Without insets the status-bar dimen is used, and the padding offset is half of it by
            // integer division, e.g. 75 px gives yOffset 75 and paddingOffset 37.
            windowInsetApplied(savedInstanceState, getStatusBarHeight(), getStatusBarHeight() / 2);
        }

        if (isXLargeDevice()) {
            setButtonsAlignCenter(emailSignUpButton, facebookLoginButton, googleLoginButton);
        }

        // Runs only here; intents delivered later through onNewIntent are stored but not passed to
        // this handler.
        onBoardingNotificationPresenter.handleNotificationAction(getIntent());
    }

    /**
     * Creates the animator before presenter.onCreate, because the presenter may call revealLogin,
     * which needs loginAnimator. The saved state is restored afterwards.
     */
    private void windowInsetApplied(Bundle savedInstanceState, int yOffset, int paddingOffset) {
        // Move the loading view below the status bar
        soltenorLogoLoadingView.setTranslationY(yOffset);

        loginAnimator = new LoginAnimator(this, yOffset, paddingOffset, createOnCloseListener());
        presenter.onCreate(savedInstanceState, getIntent());

        // onRestoreInstanceState may already have run while loginAnimator was still null and
        // skipped its restore, so the state is applied here as well; when insets arrive
        // synchronously both places restore it.
        if (savedInstanceState != null) {
            loginAnimator.restoreState(savedInstanceState);
        }
    }

    @NonNull
    private LoginAnimator.OnCloseListener createOnCloseListener() {
        // Lets the animator trigger the same form reset that onBackPressed does.
        return new LoginAnimator.OnCloseListener() {
            @Override
            public void onClosed() {
                onLoginFormClosed();
            }
        };
    }

    /**
     * Hides the keyboard, cancels a keyboard show still pending from signUpWithEmailButtonClicked,
     * clears both field errors and empties both inputs, so a reopened form starts blank.
     */
    void onLoginFormClosed() {
        KeyboardHelper.hideKeyboard(userNameEditText);
        userNameEditText.removeCallbacks(showKeyboardRunnable);

        clearErrorMessages();

        userNameEditText.setText("");
        passwordEditText.setText("");
    }

    private void clearErrorMessages() {
        clearEmailErrorMessages();
        clearPasswordErrorMessages();
    }

    private void setButtonsAlignCenter(Button... buttons) {
        // Horizontal padding comes from a dimen; top and bottom padding are forced to 0.
        int buttonPadding = getResources().getDimensionPixelSize(R.dimen.login_button_padding);
        for (Button button : buttons) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(buttonPadding, 0, buttonPadding, 0);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0 when the
     * name is not found, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int statusbarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusbarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusbarHeight;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Skipped when insets have not yet arrived; windowInsetApplied restores the state in that
        // case.
        if (loginAnimator != null && savedInstanceState != null) {
            loginAnimator.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // If the animator was never created, no animator state is written and a later restore has
        // nothing to read.
        if (loginAnimator != null && outState != null) {
            loginAnimator.saveState(outState);
        }
    }

    @OnClick(R.id.sign_in_email_button)
    void signUpWithEmailButtonClicked() {

        // Repeated taps while the form is open do nothing. The keyboard is posted after the medium
        // animation duration so it appears once the form has finished opening.
        if (!loginAnimator.isLoginWithEmailOpen()) {
            loginAnimator.openLoginWithEmail();
            userNameEditText.postDelayed(showKeyboardRunnable, AnimationUtils.getMediumDuration(this));
        }
    }

    @OnClick(R.id.login_email_button)
    void loginWithEmailButtonClicked() {
        // Ignored while the form is closed. Both fields are read as plain strings at click time
        // and validated by the presenter, which reports problems through showUsernameInputError or
        // showPasswordInputError.
        if (loginAnimator.isLoginWithEmailOpen()) {
            presenter.onEmailLoginButtonClicked(userNameEditText.getText().toString(), passwordEditText.getText().toString());
            KeyboardHelper.hideKeyboard(passwordEditText);
        }
    }

    @OnEditorAction(R.id.password)
    boolean loginOnEditorAction(TextView view) {
        boolean handled = false;
        if (view.getId() == R.id.password) {
            loginWithEmailButtonClicked();
            handled = true;
        }

        return handled;
    }

    @OnClick(R.id.forgot_password_button)
    void forgotPasswordClicked() {
        // Sends the current username even when it is empty; showForgotPasswordScreen later adds it
        // to the link only if it is non-empty.
        presenter.onForgotPasswordClicked(userNameEditText.getText().toString());
    }

    /**
     * Runs after every edit of the email field and is also called from clearErrorMessages. It only
     * acts when an error is showing, and the null checks cover calls made before the views are
     * bound.
     */
    @OnTextChanged(value = R.id.email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void clearEmailErrorMessages() {
        if (userNameLayout != null && userNameLayout.getError() != null) {
            userNameLayout.setError(null);
            userNameLayout.setErrorEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void clearPasswordErrorMessages() {
        if (passwordLayout != null && passwordLayout.getError() != null) {
            passwordLayout.setError(null);
            passwordLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACCOUNTS_PERMISSION_REQUEST_CODE:
                // Only the first result is checked because the request asks for a single
                // permission. A denial changes nothing, so the toggle keeps its disabled icon.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupUserAccounts();
                }
        }
    }

    /**
     * The icon reflects the permission at creation time. A tap either fills suggestions at once or
     * asks for the permission, and onRequestPermissionsResult finishes the job when it is granted.
     */
    private void setupAutoCompleteToggle() {
        autoCompleteToggle.setImageResource(isAccountPermissionGranted() ? R.drawable.ic_email_auto_complete_enabled : R.drawable.ic_email_auto_complete_disabled);
        autoCompleteToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (isAccountPermissionGranted()) {
                    setupUserAccounts();
                } else {
                    ActivityCompat.requestPermissions(
                            LoginActivity.this,
                            new String[]{Manifest.permission.GET_ACCOUNTS},
                            ACCOUNTS_PERMISSION_REQUEST_CODE
                    );
                }
            }
        });
    }

    private void setupUserAccounts() {
        try {
            List<String> emailSuggestions = new ArrayList<>();
            Pattern emailPattern = Patterns.EMAIL_ADDRESS_PATTERN;

            AccountManager accountManager = AccountManager.get(this);
            Account[] accounts = accountManager.getAccounts();
            for (Account account : accounts) {
                String accountName = account.name;

                if (emailPattern.matcher(accountName).matches()) {
                    if (!emailSuggestions.contains(accountName)) {
                        emailSuggestions.add(accountName);
                    }
                }
            }

            if (emailSuggestions.size() > 0) {
                ArrayAdapter<String> emailAdapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_dropdown_item_1line, emailSuggestions);
                userNameEditText.setAdapter(emailAdapter);
                // Opens the list immediately so the suggestions appear without the user typing.
                userNameEditText.showDropDown();

                userNameEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // Picking a suggestion moves the keyboard on to the password field.
                        KeyboardHelper.showKeyboardForElement(passwordEditText);
                    }
                });

                SoltenorAnalyticsFacade.INSTANCE.logEmailAutocomplete();
            }

            // Switched to the enabled icon even when no suggestion was found, since reaching this
            // line means the account query succeeded.
            autoCompleteToggle.setImageResource(R.drawable.ic_email_auto_complete_enabled);
        } catch (SecurityException e) {
            CrashReporterFacade.logException(e);
        }
    }

    private boolean isAccountPermissionGranted() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void setEmailLoginInputsEnabled(boolean enabled) {
        // Disabled inputs are dimmed to half alpha. The close button is only disabled, not dimmed,
        // so the form cannot be closed while a login runs.
        userNameLayout.setAlpha(enabled ? 1f : 0.5f);
        userNameLayout.setEnabled(enabled);

        passwordLayout.setAlpha(enabled ? 1f : 0.5f);
        passwordLayout.setEnabled(enabled);

        autoCompleteToggle.setAlpha(enabled ? 1f : 0.5f);
        autoCompleteToggle.setEnabled(enabled);

        closeButton.setEnabled(enabled);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open form and resets it; only with the form closed does
        // back leave the activity.
        if (loginAnimator.isLoginWithEmailOpen()) {
            loginAnimator.closeLoginWithEmail();

            onLoginFormClosed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        // Errors are cleared on pause so a returning user does not see stale validation messages.
        clearErrorMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void showUsernameInputError(int resId) {
        // Shows the error, moves focus to the field and opens the keyboard so the user can correct
        // it at once.
        showTextInputError(userNameLayout, resId);
        KeyboardHelper.showKeyboardForElement(userNameLayout);
    }

    @Override
    public void showPasswordInputError(int resId) {
        showTextInputError(passwordLayout, resId);
        KeyboardHelper.showKeyboardForElement(passwordLayout);
    }

    @Override
    public void startLoadingAnimation() {
        soltenorLogoLoadingView.startAnimation();
    }

    @Override
    public void stopLoadingAnimation() {
        soltenorLogoLoadingView.stopAnimation();
    }

    @Override
    public void revealLogin(boolean principal) {
        // The principal flag is passed to the animator unchanged.
        loginAnimator.showLoginFirstTime(principal);
    }

    @Override
    public void startLiveSession(String liveSoltenorId) {

        // createIntent receives no context, so setClass binds the intent to the viewer class.
        // finish removes the login screen from the back stack.
        Intent intent = LiveSoltenorViewerActivity.createIntent(liveSoltenorId);
        intent.setClass(this, LiveSoltenorViewerActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    public void showAssociationScreen(){
        // The login screen is not finished here, so back from the association screen returns to
        // it.
        startActivity(new Intent(this, AssociationActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setFacebookLoginInProgress(boolean active) {
        // Each in-progress setter disables all buttons, hides all four spinners, then shows only
        // its own, so at most one spinner is ever visible.
        setButtonsEnabled(!active);
        hideLoginButtonsProgress();
        facebookLoginProgress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoginInProgress(boolean active) {
        // Unlike the social variants, email login also dims and disables the input fields.
        setEmailLoginInputsEnabled(!active);
        setButtonsEnabled(!active);
        hideLoginButtonsProgress();
        emailLoginProgress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGoogleLoginInProgress(boolean active) {
        setButtonsEnabled(!active);
        hideLoginButtonsProgress();
        googleLoginProgress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSSOButtonVisible(boolean visible) {
        ssoLoginLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSSOLoginError() {
        // The snackbar stays until dismissed; its retry action calls the same presenter entry
        // point as the SSO button.
        SoltenorSnackbarManager.show(SoltenorSnackbarManager.getErrorSnackBar(userNameLayout)
                .duration(Snackbar.LENGTH_INDEFINITE)
                .text(R.string.comment_error_message_generic)
                .action(R.string.try_again, R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onSSOLoginButtonClicked();
                    }
                }));
    }

    @Override
    public void setSSOLoginInProgress(boolean active) {
        setButtonsEnabled(!active);
        hideLoginButtonsProgress();
        ssoLoginProgress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hintPasswordReset() {
        // Both axes scale 1.0 to 1.2 and back to 1.0 together over the long duration, so the
        // layout returns to its original size.
        AnimatorSet animatorSet = new AnimatorSet();
        long duration = AnimationUtils.getLongDuration(LoginActivity.this);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        ValueAnimator scaleXValueAnimator = ObjectAnimator.ofFloat(resetPasswordLayout, "scaleX",
                1.0f, 1.2f, 1.0f);
        ValueAnimator scaleYValueAnimator = ObjectAnimator.ofFloat(resetPasswordLayout, "scaleY",
                1.0f, 1.2f, 1.0f);
        animatorSet.playTogether(scaleXValueAnimator, scaleYValueAnimator);
        animatorSet.start();
    }

    @Override
    public void showForgotPasswordScreen(String userName) {
        Uri forgotPasswordLink = Uri.parse(getString(R.string.forgotPasswordLink));
        if(!userName.isEmpty()) {
            forgotPasswordLink = forgotPasswordLink
                    .buildUpon()
                    .appendQueryParameter("email", userName)
                    .build();
        }
        BrowserLauncherKt.launchBrowser(
                new CustomTabsBrowserSelector(),
                  this,
                forgotPasswordLink,
                new BrowserStyle(Integer.valueOf(R.color.dark_steel))
        );
    }

    private void showTextInputError(TextInputLayout textInputLayout, @StringRes int errorMessage) {
        // Error display is enabled before the text is set. requestFocus moves focus into the
        // failing field.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(getString(errorMessage));
        textInputLayout.requestFocus();
    }

    private void hideLoginButtonsProgress() {
        // Resets all four spinners; the in-progress setters rely on this before showing their own.
        googleLoginProgress.setVisibility(View.GONE);
        emailLoginProgress.setVisibility(View.GONE);
        facebookLoginProgress.setVisibility(View.GONE);
        ssoLoginProgress.setVisibility(View.GONE);
    }

    @Override
    public void setButtonsEnabled(boolean enable) {
        // Covers five buttons; the forgot-password button and the auto-complete toggle are not
        // affected.
        emailSignUpButton.setEnabled(enable);
        emailLoginButton.setEnabled(enable);
        facebookLoginButton.setEnabled(enable);
        googleLoginButton.setEnabled(enable);
        ssoLoginButton.setEnabled(enable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered; matching request codes is left to the presenter.
        presenter.onResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it; nothing in this class reacts
        // to it immediately.
        setIntent(intent);
    }

    @Override
    public void goToListScreen() {
        Intent mainActivityIntent = new Intent(this, SoltenorListActivity.class);
        mainActivityIntent.setAction(Intent.ACTION_MAIN);
        startActivity(mainActivityIntent);
        // Finishing after starting the list screen means back from the list does not return to
        // login.
        finish();
    }

    public LegacyLoginActivityComponent getComponent() {
        // Created once on first call and cached; the application builds it with this activity as
        // its argument.
        if (loginActivityComponent == null) {
            loginActivityComponent =
                    ((ViewerApplication) getApplication()).getLegacyLoginActivityComponent(this);
        }
        return loginActivityComponent;
    }

    @Override
    public void showOverlayError() {
        // Places the overlay into R.id.container through the support fragment manager.
        OverlayHelper.showOverlayScreenWithMessage(getSupportFragmentManager(),
                R.id.container,
                getResources().getString(R.string.cant_view_js_prezis_title),
                OverlayMessageScreenFragment.Type.JS_NOT_SUPPORTED_YET_SCREEN);
    }

    @Override
    public void showFailedToOpenError(@StringRes int errorRes) {
        SoltenorSnackbarManager.show(SoltenorSnackbarManager.getErrorSnackbar(userNameLayout, errorRes, -1)
                .eventListener(new SoltenorSnackbarEventListenerAdapter() {
                    @Override
                    public void onDismissed() {
                        // The presenter learns when the error has been dismissed, so it can decide
                        // what to do next.
                        presenter.onFailedToOpenDismissed();
                    }
                }));
    }

    @Override
    public void showGenericSnackBarError() {
        SoltenorSnackbarManager.showError(userNameLayout, R.string.error_message_general, 0);
    }

    @Override
    public void bindPresenter(LoginContract.Presenter presenter) {
        // Binds the presenter passed in, which onCreate supplies as the injected field.
        presenter.bindView(this);
    }

    @OnClick(R.id.sign_in_google_button)
    void googleLoginButtonClicked() {
        // The social and SSO buttons only forward the click; enabling, spinners and errors come
        // back through the setters above.
        presenter.onGoogleLoginButtonClicked();
    }

    @OnClick(R.id.sign_in_facebook_button)
    void loginWithFacebookButtonClicked() {
        presenter.onFacebookLoginButtonClicked();
    }

    @OnClick(R.id.sign_in_sso_button)
    void ssoLoginButtonClicked() {
        presenter.onSSOLoginButtonClicked();
    }
}
