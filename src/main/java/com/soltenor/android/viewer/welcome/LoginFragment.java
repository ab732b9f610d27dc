/*
 * Runs the login screen, with email-and-password sign-in, Facebook sign-in and a link to sign-up.
 * onCreateView injects network, eventBus and loginModel, binds the views and builds a
 * FacebookAccessProvider, all before any handler can use them. An email login is validated,
 * announced as a LoginStartedEvent, passed to loginModel.login, and its callback posts a
 * LoginFinishedEvent. A Facebook login asks the provider for access, gets the outcome back through
 * onEvent, and then goes through loginModel the same way. Between onResume and onPause the
 * fragment listens for network changes that enable or disable all three buttons; onPause also
 * cancels any pending login.
 */
package com.soltenor.android.viewer.welcome;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.soltenor.android.R;
import com.soltenor.android.base.network.NetworkListener;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.uielements.widget.PasswordEntry;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.welcome.event.FacebookAccessFinished;
import com.soltenor.android.viewer.welcome.event.LoginFinishedEvent;
import com.soltenor.android.viewer.welcome.event.LoginStartedEvent;

import de.greenrobot.event.c;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginFragment extends Fragment implements NetworkListener {
    /**
     * Lets onRequestPermissionsResult pick out the answer to the accounts request from any other
     * permission result.
     */
    private static final int ACCOUNTS_PERMISSION_REQUEST_CODE = 123;
    public static final String TAG = "LoginFragment";

    /**
     * These view fields are set by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.email) AutoCompleteTextView userNameEditText;
    @Bind(R.id.password) PasswordEntry passwordEditText;
    @Bind(R.id.email_edittext_layout) TextInputLayout userNameLayout;
    @Bind(R.id.password_edittext_layout) TextInputLayout passwordLayout;

    @Bind(R.id.login_email_login_button) Button emailLoginButton;
    @Bind(R.id.login_facebook_button) Button facebookLoginButton;
    @Bind(R.id.login_signup_button) Button signupButton;

    @Bind(R.id.auto_complete_toggle) ImageButton autoCompleteToggle;

    /**
     * These three fields are null until the inject call in onCreateView runs.
     */
    @Inject NetworkInformation network;
    @Inject c eventBus;
    @Inject LoginModel loginModel;
    /**
     * Built again with each new view. onActivityResult forwards results to it, so it must exist
     * before any result can arrive.
     */
    private FacebookAccessProvider facebookAccessProvider;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ((WelcomeActivity) getActivity()).getComponent().inject(this);
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        // Views must be bound before setButtonEnableStatus, which touches the three buttons.
        ButterKnife.bind(this, v);
        setButtonEnableStatus(network.isAvailable());

        facebookAccessProvider = new FacebookAccessProvider(eventBus);

        setupAutoCompleteToggle();

        // Each show/hide toggle of the password is logged both to the user log and to analytics.
        passwordEditText.setPasswordVisibilityToggledListener(new PasswordEntry.PasswordVisibilityToggledListener() {
            public void visibilityChanged(boolean visible) {
                UserLogging.logPasswordVisibilityToggled();
                SoltenorAnalyticsFacade.logPasswordVisibilityToggle();
            }
        });

        return v;
    }

    /**
     * The icon shows whether the accounts permission is granted right now. A tap loads accounts
     * straight away when it is granted, or asks for it otherwise, and setupUserAccounts then runs
     * from onRequestPermissionsResult.
     */
    private void setupAutoCompleteToggle() {
        if(isAccountPermissionGranted()) {
            autoCompleteToggle.setImageResource(R.drawable.ic_email_auto_complete_enabled);
        }
        else {
            autoCompleteToggle.setImageResource(R.drawable.ic_email_auto_complete_disabled);
        }
        autoCompleteToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(isAccountPermissionGranted()) {
                    setupUserAccounts();
                } else {
                    // This is the Fragment's own requestPermissions, so the result comes back to
                    // this fragment's onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS},
                            ACCOUNTS_PERMISSION_REQUEST_CODE);
                }
            }
        });
    }

    private boolean isAccountPermissionGranted() {
        return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is active only while the fragment is resumed, so the availability is read
        // again here to catch any change made while it was paused.
        network.addListener(this);
        setButtonEnableStatus(network.isAvailable());

        UserLogging.logToLoginDialogTable(AppObject.LOGIN_DIALOG, Trigger.MACHINE, Action.LOGIN_DISPLAY, "", "");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen clears shown errors, stops network callbacks and cancels an in-flight
        // login, in that order.
        clearErrorMessages();
        network.removeListener(this);
        loginModel.cancelLogin();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes this fragment to eventBus.a here, and eventBus.b in onStop passes it back out, so
        // the two calls bracket the started period.
        eventBus.a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.b(this);
    }

    @Override
    public void onNetworkConnected() {
        setButtonEnableStatus(true);
    }

    @Override
    public void onNetworkDisconnect() {
        setButtonEnableStatus(false);
    }

    /**
     * All three buttons follow one network flag: offline disables email login, Facebook login and
     * sign-up together.
     */
    private void setButtonEnableStatus(boolean enabled) {
        emailLoginButton.setEnabled(enabled);
        facebookLoginButton.setEnabled(enabled);
        signupButton.setEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded whatever its request code, leaving the provider to handle the
        // Facebook flow's result.
        facebookAccessProvider.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.login_signup_button)
    void signUpButtonClicked() {
        UserLogging.logToLoginDialogTable(AppObject.SIGNUP_NOW_LINK, Trigger.TAP, Action.OPEN, "", "");

        // The sign-up address comes from a string resource and is opened with ACTION_VIEW by
        // whatever app handles that URI.
        Uri uri = Uri.parse(getString(R.string.signupLink));
        Intent signupIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(signupIntent);
    }

    @OnEditorAction(R.id.password)
    boolean loginOnEditorAction(TextView textView) {
        // Any editor action on the password field starts a login and is consumed with true; views
        // with any other id return false.
        if (textView.getId() == R.id.password) {
            loginWithEmailButtonClicked();
            return true;
        }
        return false;
    }

    @OnClick(R.id.login_email_login_button)
    void loginWithEmailButtonClicked() {
        final String userName = userNameEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // The && stops early: the password is checked only once the email passes. An empty email
        // shows the required-field error on the email field and leaves the password field
        // unmarked.
        if (checkEmailAndShowErrorIfNeeded(userName)
                && checkPasswordAndShowErrorIfNeeded(password)) {
            // 1: login started with e-mail
            eventBus.c(LoginStartedEvent.with(1));

            attemptLogin(userName, password);

            // The keyboard is hidden after the login call is made; the result comes back later
            // through the callback.
            removeKeyboard();
        }
    }

    /**
     * Collects the device's account names that match the email pattern, skipping duplicates; two
     * accounts named the same address give one dropdown entry. With no matches no adapter is set,
     * but the icon still switches to enabled. A SecurityException, for example when the permission
     * is missing, is reported and leaves the icon as it was.
     */
    private void setupUserAccounts() {
        try {
            ArrayList<String> accounts = new ArrayList<>();
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            for (Account account : AccountManager.get(getActivity()).getAccounts()) {
                if (emailPattern.matcher(account.name).matches() && !accounts.contains(account.name)) {
                    accounts.add(account.name);
                }
            }
            if (accounts.size() > 0) {
                ArrayAdapter autoCompleteAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, accounts);
                userNameEditText.setAdapter(autoCompleteAdapter);

                userNameEditText.showDropDown();

                SoltenorAnalyticsFacade.logEmailAutocomplete();
            }

            autoCompleteToggle.setImageResource(R.drawable.ic_email_auto_complete_enabled);
        } catch (SecurityException e) {
            CrashReporterFacade.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since one permission was asked for; an empty array, as
        // when the request is interrupted, is ignored.
        if(requestCode == ACCOUNTS_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupUserAccounts();
        }
    }

    private void removeKeyboard() {
        // Uses the password field's window token, so the keyboard is hidden whichever field has
        // focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
    }

    /**
     * Emptiness is checked first, so "" gets the required-field message rather than the format
     * message.
     */
    private boolean checkEmailAndShowErrorIfNeeded(String userName) {
        if (TextUtils.isEmpty(userName)) {
            showTextInputError(userNameLayout, R.string.error_field_required);

            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(userName).matches()) {
            showTextInputError(userNameLayout, R.string.error_incorrect_email_format);

            return false;
        }

        return true;
    }

    private boolean checkPasswordAndShowErrorIfNeeded(String password) {
        if (TextUtils.isEmpty(password)) {
            showTextInputError(passwordLayout, R.string.error_field_required);

            return false;
        }

        return true;
    }

    /**
     * Enables the error area, sets the message and moves focus to the marked field. The clear
     * methods below undo the first two steps.
     */
    private void showTextInputError(TextInputLayout layout, @StringRes int messageResourceId) {
        layout.setErrorEnabled(true);
        layout.setError(getString(messageResourceId));
        layout.requestFocus();
    }

    @OnClick(R.id.login_facebook_button)
    void loginWithFacebookButtonClicked() {
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_FACEBOOK, Trigger.BUTTON, Action.CONFIRM, "", "");
        // 2: login started with Facebook
        eventBus.c(LoginStartedEvent.with(2));

        facebookAccessProvider.getFacebookAccess(this);
    }


    /**
     * Statuses are handled as follows: 0 goes on to loginModel and its callback posts the finished
     * event. 1 shows the general snackbar error (0 matches neither 1001 nor 1002), logs a failure
     * and posts LoginFinishedEvent false. Any other status skips the error and the log but still
     * posts false, so every outcome posts exactly one LoginFinishedEvent.
     */
    public void onEvent(FacebookAccessFinished event) {
        // status 0: access granted, 1: access failed
        if (event.getStatus() == 0) {
            attemptFacebookLogin(event.getAccessToken(), event.getEmail());
        } else {
            if (event.getStatus() == 1) {
                showSnackBarError(0);
                logFacebookLoginStatus(event.getEmail(), "fail");
            }
            eventBus.c(LoginFinishedEvent.with(false));
        }
    }

    /**
     * Mirrors attemptLogin, but analytics gets true here and false there, and every failure code
     * goes to the snackbar.
     */
    private void attemptFacebookLogin(String accessToken,final String userEmail) {
        loginModel.login(accessToken, new LoginModel.Callback() {
            @Override
            public void onSuccess() {
                SoltenorAnalyticsFacade.logSuccessfulSignIn(true);
                logFacebookLoginStatus(userEmail, "successful");
                eventBus.c(LoginFinishedEvent.with(true));
            }

            @Override
            public void onFailure(@LoginModel.Error int errorCode) {
                showSnackBarError(errorCode);
                logFacebookLoginStatus(userEmail, "fail");
                eventBus.c(LoginFinishedEvent.with(false));
            }
        });
    }

    /**
     * Writes three login-dialog rows (email, password, button) before the login call, so they are
     * logged even when the login later fails.
     */
    private void attemptLogin(final String userName, String password) {
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_EMAIL, Trigger.KEYBOARD, Action.FILL, userName, "");
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_PASSWORD, Trigger.KEYBOARD, Action.FILL, userName, "");
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_BUTTON, Trigger.BUTTON, Action.CONFIRM, userName, "");
        loginModel.login(userName, password, new LoginModel.Callback() {
            @Override
            public void onSuccess() {
                logLoginStatus(userName, "successful");
                SoltenorAnalyticsFacade.logSuccessfulSignIn(false);
                eventBus.c(LoginFinishedEvent.with(true));
            }

            @Override
            public void onFailure(@LoginModel.Error int errorCode) {
                // 1: wrong password
                if (errorCode == 1) {
                    // A wrong password is shown inline on the password field. Every other code
                    // goes to the snackbar.
                    showTextInputError(passwordLayout, R.string.error_incorrect_password);
                } else {
                    showSnackBarError(errorCode);
                }
                logLoginStatus(userName, "fail");
                eventBus.c(LoginFinishedEvent.with(false));
            }
        });
    }

    /**
     * Picks a message from the code and falls back to the general one: 1002 selects
     * error_fb_login_no_user, 1001 selects error_fb_login_exist_email, and any other value, such
     * as 0, keeps error_message_general.
     */
    private void showSnackBarError(@LoginModel.Error int errorCode) {
        @StringRes int errorMessage = R.string.error_message_general;
        if (errorCode == 1002){
            errorMessage = R.string.error_fb_login_no_user;
        } else if (errorCode == 1001) {
            errorMessage = R.string.error_fb_login_exist_email;
        }
        SoltenorSnackbarManager.showError(getView(), errorMessage, Snackbar.LENGTH_LONG);
    }

    /**
     * Called by the text watcher after each edit and from onPause. The null check covers fields
     * that unbind has cleared, and the getError check makes it do nothing when no error is shown.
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

    private void clearErrorMessages() {
        clearEmailErrorMessages();
        clearPasswordErrorMessages();
    }

    /**
     * Facebook outcomes are logged under LOGIN_FACEBOOK with the email from the event. Email
     * outcomes go under USER in logLoginStatus below.
     */
    private void logFacebookLoginStatus(String eMail, @UserLogging.Status String status) {
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_FACEBOOK, Trigger.MACHINE, Action.LOGIN, eMail, status);
    }

    private void logLoginStatus(String userName, @UserLogging.Status String status) {
        UserLogging.logToLoginDialogTable(AppObject.USER, Trigger.MACHINE, Action.LOGIN, userName, status);
    }
}
