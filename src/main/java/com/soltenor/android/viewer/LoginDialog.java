/*
 * Shows a title-less login dialog that prefills the user name, checks both fields and sends the
 * credentials to the session manager. The name comes from shared preferences when a non-empty one
 * was saved, otherwise from the first valid email among the device's Google accounts, and it is
 * saved back on pause. Clicks, the keyboard Go action and text edits reach the dialog through
 * ButterKnife bindings made in onCreateView. A login sends the request and flips the view switcher
 * forward; LoginRequestHandler then logs the outcome and either updates the host activity and
 * dismisses the dialog, or flips back and shows an error under the password field.
 */
package com.soltenor.android.viewer;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.a_2;
import com.nispok.snackbar.enums.SnackbarType;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.base.network.request.model.LoginResponse;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.LoginStatus;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.service.Personality;
import com.soltenor.android.utility.PushNotification;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

public class LoginDialog extends DialogFragment {
    public final static String TAG = "DialogFragment";

    /**
     * Key of the last entered user name in the login preferences file.
     */
    private static final String USER_EMAIL = "USER_EMAIL";

    @InjectView(R.id.username_edit_text)
    EditText userNameEditText;
    @InjectView(R.id.password_edit_text)
    EditText passwordEditText;
    @InjectView(R.id.login_button)
    Button loginButton;
    @InjectView(R.id.forget_button)
    Button forgetPasswordButton;

    @InjectView(R.id.login_dialog_view_switch)
    ViewSwitcher loginDialogViewSwitcher;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be dropped before the window gets its content, which happens
        // later when the view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.soltenor_login_dialog, container);
        // All view fields are null until this injection, so the prefill below has to follow it.
        ButterKnife.inject(this, rootView);

        // A stored empty string counts as absent and falls back to the device accounts.
        if (hasNonEmptyEmail()) {
            userNameEditText.setText(getSharedPrefs().getString(USER_EMAIL, ""));
        } else {
            userNameEditText.setText(getUserEmailFromAccountManager());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why the request handler and
        // currentUserName check them before use.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        // Saved before super so the latest typed name prefills the dialog next time.
        saveLatestUserName();
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // clearErrorMessages checks both fields for null, so it can run here even after the views
        // were reset.
        clearErrorMessages();
        super.onDismiss(dialog);
    }

    private void saveLatestUserName() {
        // An empty field is not saved, so clearing the name leaves a previously stored one in
        // place.
        if (userNameEditText.getText() != null && !userNameEditText.getText().toString().isEmpty()) {
            SharedPreferences sharedPreferences = getSharedPrefs();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_EMAIL, userNameEditText.getText().toString());
            editor.apply();
        }
    }

    /**
     * Reached from a click or, with a null view, from the keyboard Go action; the view argument is
     * not read.
     */
    @OnClick(R.id.login_button)
    void loginButtonClicked(View clickedButton) {
        String userEmail = userNameEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // The fill events are logged only for non-empty fields, and the password event records the
        // email rather than the password. The confirm event is always logged, even when validation
        // then fails.
        if (userEmail.length() > 0) {
            UserLogging.logToLoginDialogTable(AppObject.LOGIN_EMAIL, Trigger.KEYBOARD, Action.FILL, userEmail, LoginStatus.NONE);
        }

        if (password.length() > 0) {
            UserLogging.logToLoginDialogTable(AppObject.LOGIN_PASSWORD, Trigger.KEYBOARD, Action.FILL, userEmail, LoginStatus.NONE);
        }
        UserLogging.logToLoginDialogTable(AppObject.LOGIN_BUTTON, Trigger.BUTTON, Action.CONFIRM, userEmail, LoginStatus.NONE);

        // The && short-circuits: with an empty user name the password is not checked, so only one
        // error shows and focus lands on the user name.
        if (checkAndShowErrorMessageIfNeeded(userNameEditText) && checkAndShowErrorMessageIfNeeded(passwordEditText)) {
            attemptLogin(userEmail, password);
        }
    }

    /**
     * Shows an error on the given field and focuses it if its input is empty.
     *
     * @param editText the field to check
     * @return true if the field has input, false if an error was shown
     */
    private boolean checkAndShowErrorMessageIfNeeded(EditText editText) {
        String userInput = editText.getText().toString();

        // Only emptiness is checked here; the email format is checked later in attemptLogin. The
        // returned message is used only as a non-null flag, since setError loads the same string
        // again.
        if (verifyInputAndGetErrorMessage(userInput) != null) {
            editText.setError(getString(R.string.soltenor_login_empty_field_error_message));
            editText.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null for acceptable input; TextUtils.isEmpty treats both null and "" as empty.
     */
    private String verifyInputAndGetErrorMessage(String text) {
        return TextUtils.isEmpty(text) ? getString(R.string.soltenor_login_empty_field_error_message)
                : null;
    }

    @OnClick(R.id.forget_button)
    void forgetPasswordClicked() {
        // The link text comes from resources and opens in whatever app handles ACTION_VIEW for it;
        // the event is logged with the current user name first.
        Uri uri = Uri.parse(getString(R.string.soltenor_log_in_forgot_password_link));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        UserLogging.logToLoginDialogTable(AppObject.FORGET_PASSWORD, Trigger.TAP, Action.OPEN,
                userNameEditText.getText().toString(), LoginStatus.NONE);
        startActivity(intent);
    }

    private void attemptLogin(final String email, final String password) {
        // The host activity must be a SoltenorMainActivity, or the cast throws. The switcher advances
        // only after the request is sent, and a rejected login moves it back with showPrevious.
        if (isValidEmail(email)) {
            // perform the user login attempt.
            Personality.getSessionManager().tryLogin(email, password, new LoginRequestHandler(this, (SoltenorMainActivity) getActivity()));
            loginDialogViewSwitcher.showNext();
        } else {
            // A non-empty name that fails the email pattern gets this separate message, and no
            // request is sent.
            userNameEditText.setError(getString(R.string.soltenor_login_wrong_email_error_message));
            userNameEditText.requestFocus();
        }
    }

    private boolean hasNonEmptyEmail() {
        // Both tests are needed: a key holding "" returns false, just like a missing key.
        return getSharedPrefs().contains(USER_EMAIL)
                && !getSharedPrefs().getString(USER_EMAIL, "").isEmpty();
    }

    private SharedPreferences getSharedPrefs() {
        // Goes through getActivity, so it works only while the fragment is attached;
        // MODE_MULTI_PROCESS makes the file reload writes made by other processes.
        return getActivity().getSharedPreferences("login_prefs_file", Context.MODE_MULTI_PROCESS);
    }

    private String getUserEmailFromAccountManager() {
        String userEmail = "";
        Account[] accounts = AccountManager.get(getActivity())
                .getAccountsByType("com.google");
        for (Account account : accounts) {
            // Accounts with an empty name or one failing the email pattern are skipped; the first
            // match wins, and with none the field is prefilled with an empty string.
            if (!account.name.isEmpty() && isValidEmail(account.name)) {
                userEmail = account.name;
                break;
            }
        }
        return userEmail;
    }

    @OnEditorAction(R.id.password_edit_text)
    boolean setKeyboardLoginActionAfterPassword(TextView v, int actionId, KeyEvent event) {
        // Only the Go action starts a login; other actions return false so the keyboard handles
        // them as usual.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            loginButtonClicked(null);
            return true;
        }
        return false;
    }

    private boolean isValidEmail(CharSequence target) {
        // The whole string must match Android's email pattern, so leading or trailing spaces make
        // it fail.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Runs after every edit in either field and clears both fields' errors at once; the null
     * checks cover calls from onDismiss after the views were reset.
     */
    @OnTextChanged(value = {R.id.username_edit_text, R.id.password_edit_text},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void clearErrorMessages() {
        if (userNameEditText != null && userNameEditText.getError() != null) {
            userNameEditText.setError(null);
        }
        if (passwordEditText != null && passwordEditText.getError() != null) {
            passwordEditText.setError(null);
        }
    }


    final void dismissLoginDailog() {
        // Dismisses only while added, resumed and showing, so a response that arrives while the
        // fragment is paused or detached leaves the dialog alone instead of dismissing it in that
        // state.
        if (isAdded() && isResumed() && getDialog().isShowing()) {
            dismiss();
        }
    }

    private String currentUserName() {
        // Falls back to an empty string once the views are reset, so late request callbacks can
        // still log a name.
        return userNameEditText != null ? userNameEditText.getText().toString() : "";
    }

    /**
     * Needs both fields injected; the success path checks the user name field before calling this.
     */
    public void clearFields() {
        userNameEditText.getText().clear();
        passwordEditText.getText().clear();
    }

    /**
     * The reason is always shown on the password field, whichever credential the server refused.
     */
    public void loginFailed(String loginReason) {
        passwordEditText.setError(loginReason);
        passwordEditText.requestFocus();
    }

    /**
     * Receives the result of the tryLogin call and holds the dialog and host activity in its own
     * fields, being a static nested class.
     */
    static class LoginRequestHandler implements c<LoginResponse> {

        final LoginDialog dialog;

        /**
         * Can be null; only the failure path checks for that.
         */
        SoltenorMainActivity activity;

        LoginRequestHandler(LoginDialog dialog, SoltenorMainActivity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            UserLogging.logToLoginDialogTable(AppObject.USER, Trigger.MACHINE, Action.LOGIN, dialog.currentUserName(), LoginStatus.FAIL);

            // On a communication failure the dialog closes instead of switching back, and the
            // snackbar below reports the error.
            dialog.dismissLoginDailog();

            if (activity != null) {
                // The snackbar carries the server communication error text, the MULTI_LINE type
                // and two color resources from the activity.
                a_2.a(Snackbar.a(activity)
                        .a(activity.getResources().getString(R.string.soltenor_server_communication_error))
                        .a(SnackbarType.MULTI_LINE)
                        .a(
                                activity.getResources().getColor(
                                        R.color.soltenor_orange_background_color))
                        .b(activity.getResources().getColor(R.color.soltenor_white_color)));
            }
        }

        @Override
        public void onRequestSuccess(LoginResponse loginResponse) {
            // A response that is not successful means the server answered but refused the login,
            // unlike onRequestFailure, where the request itself failed.
            if (loginResponse.isSuccessful()) {
                // The user id is set before the success event so that event and later logs carry
                // it.
                UserLogging.setUserId(Personality.getUserData().getUserId());
                UserLogging.logToLoginDialogTable(AppObject.USER, Trigger.MACHINE, Action.LOGIN, Personality.getUserData().getUserName(), LoginStatus.SUCCESSFUL);

                CrashReporterFacade.setUserName(dialog.currentUserName());

                // On success the activity's result is set, the side bar is filled, push
                // notifications are subscribed, the list is cleared and the next screen shown, and
                // only then are the fields emptied and the dialog dismissed.
                activity.setResult(Activity.RESULT_OK);
                // Add user details to side bar
                activity.setUserDetailsOnSideBar(Personality.getUserData().getUserName(), Personality.getUserData().getFullName());
                PushNotification.subscribeToUserNotifications();
                activity.clearSoltenorListFragmentContent();
                activity.displayNextScreen();
                // Skipped once the views were reset, since clearFields reads both fields.
                if (dialog.userNameEditText != null) {
                    dialog.clearFields();
                }
                dialog.dismissLoginDailog();
            } else {
                UserLogging.logToLoginDialogTable(AppObject.USER, Trigger.MACHINE, Action.LOGIN, dialog.currentUserName(), LoginStatus.FAIL);
                if (dialog.loginDialogViewSwitcher != null) {
                    // showPrevious undoes the showNext from attemptLogin and brings the form back;
                    // when the views are already reset, neither this nor the error message
                    // happens.
                    dialog.loginDialogViewSwitcher.showPrevious();
                    dialog.loginFailed(activity.getResources().getString(R.string.soltenor_login_password_error_message));
                }
            }
        }

    }
}
