/*
 * Signs a user in through the Facebook SDK and hands the resulting access token to LoginModel,
 * reporting the outcome to a SignInCallback. For an interactive login, signIn starts the SDK flow.
 * The activity result must then be passed to onSignInResult, which stores the caller's callback
 * and feeds the result to the CallbackManager; that manager in turn drives onSuccess, onCancel or
 * onError. onSuccess runs a Graph request for the user's email, stores the token and its expiry in
 * preferences, and then logs in through LoginModel. silentSignIn reuses the stored token while its
 * expiry lies in the future.
 */
package com.soltenor.android.viewer.login.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.Collections;

import org.json.JSONObject;

public class FacebookAccessProvider implements FacebookCallback<LoginResult>, SsoProvider {
    public static final String TAG = "FacebookAccessProvider";
    private static final String EMAIL = "email";
    private static final String FACEBOOK_ACCESS_TOKEN = "facebook_access_token";
    private static final String FACEBOOK_ACCESS_TOKEN_VALID_UNTIL = "facebook_access_token_valid_until";
    /**
     * Created once and registered with the shared LoginManager, so SDK login results reach this
     * object's onSuccess, onCancel and onError.
     */
    private final CallbackManager callbackManager;
    private LoginModel loginModel;
    private Activity activity;
    /**
     * Set by onSignInResult or silentSignIn, and read by both notify methods. While it is null,
     * outcomes go only to the crash reporter.
     */
    private SignInCallback ssoSignInCallback;
    private UserPreferenceHelper pref;

    public FacebookAccessProvider(
            LoginModel loginModel,
            FragmentActivity activity,
            UserPreferenceHelper pref) {
        this.loginModel = loginModel;
        this.activity = activity;
        this.pref = pref;

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    /**
     * Sends the token to LoginModel and relays its result. userEmail is used only for the log
     * entries; silentSignIn passes an empty string.
     */
    private void attemptFacebookLogin(String facebookToken, final String userEmail) {
        loginModel.loginWithFacebook(facebookToken, new SignInCallback() {
            @Override
            public void onFailure(@NonNull SignInError signInError) {
                logFacebookLoginStatus(userEmail, UserLogging.Status.FAIL);
                notifySignInFailure(signInError);
            }

            @Override
            public void onSuccess(int type) {
                // The current Profile can be null, so the 200x200 profile picture becomes the
                // avatar only when a profile is present.
                Profile facebookProfile = Profile.getCurrentProfile();
                if (facebookProfile != null) {
                    loginModel.getUserData().setAvatarUrl(
                            facebookProfile.getProfilePictureUri(200, 200).toString());
                }

                logFacebookLoginStatus(userEmail, UserLogging.Status.SUCCESSFUL);
                notifySignInSuccess(type);
            }
        });
    }

    private void logFacebookLoginStatus(String userEmail, UserLogging.Status status) {
        UserLogging.INSTANCE.logToLoginDialogTable(AppObject.LOGIN_FACEBOOK, Trigger.MACHINE, Action.LOGIN, userEmail, status);
    }

    @Override
    public int getRequestCode() {
        // Uses the SDK's own login request code, so the caller can recognise Facebook activity
        // results and route them to onSignInResult.
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    @Override
    public void onCancel() {
        // Every failure from this class passes 1 to the SignInError factories, while
        // GoogleAccessProvider passes 2.
        notifySignInFailure(SignInError.Companion.signInCancelled(1));
    }

    @Override
    public void onError(FacebookException error) {
        notifySignInFailure(SignInError.Companion.signInFailed(1));
    }

    @Override
    public void onSignInResult(
            int requestCode, int resultCode, Intent data,
            SignInCallback ssoSignInCallback) {
        // The callback is stored before the result is forwarded, so whichever of onSuccess,
        // onCancel or onError the CallbackManager triggers finds it set.
        this.ssoSignInCallback = ssoSignInCallback;
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void notifySignInFailure(SignInError signInError) {
        if (ssoSignInCallback != null) {
            ssoSignInCallback.onFailure(signInError);
        } else {
            CrashReporterFacade.logException(new IllegalStateException("SSO callback is null"));
        }
    }

    private void notifySignInSuccess(int type) {
        if (ssoSignInCallback != null) {
            ssoSignInCallback.onSuccess(type);
        } else {
            CrashReporterFacade.logException(new IllegalStateException("SSO callback is null"));
        }
    }

    /**
     * Asks the Graph "me" endpoint for the email field only and runs asynchronously. The token is
     * stored and the login attempted only once that response arrives.
     */
    private void requestEmail(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // A null response object or a missing email field throws here. The
                            // catch then logs a failure with an empty email, and no token is
                            // stored.
                            String email = object.get("email").toString();

                            String token = accessToken.getToken();
                            pref.setPreference(activity, FACEBOOK_ACCESS_TOKEN, token);
                            // The expiry is stored as epoch milliseconds, which is the value
                            // silentSignIn compares against the current time.
                            pref.setPreference(activity, FACEBOOK_ACCESS_TOKEN_VALID_UNTIL, accessToken.getExpires().getTime());
                            attemptFacebookLogin(token, email);
                        } catch (Exception exception) {
                            logFacebookLoginStatus("", UserLogging.Status.FAIL);
                            notifySignInFailure(SignInError.Companion.signInFailed(1));
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", EMAIL);
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        requestEmail(loginResult.getAccessToken());
    }

    @Override
    public void signIn(Bundle options) {
        // The options bundle is ignored. The result comes back through the activity's result
        // handling and into onSignInResult.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList(EMAIL));
    }

    /**
     * Static, so it needs no provider instance. Clearing both keys makes a later silentSignIn read
     * the default expiry of 0 and fail, and logOut ends the SDK session.
     */
    public static void signOut(Context context) {
        UserPreferenceHelper userPreferenceHelper = new UserPreferenceHelper();
        userPreferenceHelper.clearPreference(context, FACEBOOK_ACCESS_TOKEN);
        userPreferenceHelper.clearPreference(context, FACEBOOK_ACCESS_TOKEN_VALID_UNTIL);
        LoginManager.getInstance().logOut();
    }

    @Override
    public void silentSignIn(SignInCallback callback) {
        ssoSignInCallback = callback;
        // Log in with the stored access token while it is still valid
        if (System.currentTimeMillis() < pref.getLongPreference(activity, FACEBOOK_ACCESS_TOKEN_VALID_UNTIL, 0l)) {
            attemptFacebookLogin(pref.getStringPreference(activity, FACEBOOK_ACCESS_TOKEN, ""), "");
        } else {
            notifySignInFailure(SignInError.Companion.signInFailed(1));
        }

    }
}
