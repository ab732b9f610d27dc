/*
 * Signs a user in through the Facebook SDK, then into the app's backend through LoginModel, and
 * reports the outcome to an SsoProvider.SignInCallback. signIn starts the SDK login. The host
 * passes the activity result to onSignInResult, and the SDK's CallbackManager then calls
 * onSuccess, onCancel or onError on this object. On success, a Graph request reads the email, the
 * token and its expiry are saved, and loginWithFacebook runs. silentSignIn skips the SDK and
 * reuses the stored token while the stored expiry is in the future.
 */
package com.soltenor.android.viewer.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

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
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.Collections;

import org.json.JSONObject;

public class FacebookAccessProvider implements FacebookCallback<LoginResult>, SsoProvider {

    public static final String TAG = "FacebookAccessProvider";

    private final CallbackManager callbackManager;
    private LoginModel loginModel;
    private Activity activity;
    private UserPreferenceHelper pref;
    private SsoProvider.SignInCallback ssoSignInCallback;

    /**
     * Preference keys for the token and its expiry in epoch milliseconds. requestEmail writes both
     * keys together, while isValidFacebookSession reads only the expiry.
     */
    private static final String FACEBOOK_ACCESS_TOKEN = "facebook_access_token";
    private static final String FACEBOOK_ACCESS_TOKEN_VALID_UNTIL = "facebook_access_token_valid_until";
    private static final String EMAIL = "email";

    public FacebookAccessProvider(LoginModel loginModel, FragmentActivity activity, UserPreferenceHelper pref) {
        this.loginModel = loginModel;
        this.activity = activity;
        this.pref = pref;

        // The manager is created per instance and registered on the shared LoginManager, so
        // results passed to onSignInResult reach this object's onSuccess, onCancel or onError.
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public void signIn() {
        // Only the email read permission is requested; the outcome arrives later through
        // onSignInResult, not from this call.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList(EMAIL));
    }

    /**
     * Static, so it needs no provider instance; it overwrites the stored token preference with 0
     * and logs out of LoginManager.
     */
    public static void signOut(Context context) {
        UserPreferenceHelper pref = new UserPreferenceHelper();
        pref.setPreference(context, FACEBOOK_ACCESS_TOKEN, 0);
        LoginManager.getInstance().logOut();
    }

    @Override
    public void silentSignIn(SignInCallback ssoSignInCallback) {
        this.ssoSignInCallback = ssoSignInCallback;
        // With an unexpired stored token the backend login runs directly, with an empty email
        // because no Graph request is made; otherwise 0, equal to SING_IN_FAILED, is reported.
        if (isValidFacebookSession()) {
            attemptFacebookLogin(pref.getStringPreference(activity, FACEBOOK_ACCESS_TOKEN, ""), "");
        } else {
            notifySignInFailure(0);
        }
    }

    @Override
    public void onSignInResult(int requestCode, int resultCode, Intent data, SignInCallback ssoSignInCallback) {
        this.ssoSignInCallback = ssoSignInCallback;
        // The callback is stored first so the notify methods reached from the dispatched SDK
        // callbacks have a target.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The Graph request asks only for the email field and runs asynchronously. The token is saved
     * only after the email is read, so a failed lookup leaves the stored session unchanged.
     */
    private void requestEmail(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // A null response object or a missing email field throws here, which
                            // sends control to the catch below.
                            String userEmail = object.get(EMAIL).toString();
                            String userToken = accessToken.getToken();
                            pref.setPreference(activity, FACEBOOK_ACCESS_TOKEN, userToken);
                            // The expiry is stored as epoch milliseconds so that it compares
                            // directly with System.currentTimeMillis.
                            pref.setPreference(activity, FACEBOOK_ACCESS_TOKEN_VALID_UNTIL, accessToken.getExpires().getTime());

                            attemptFacebookLogin(userToken, userEmail);
                        } catch (Exception e) {
                            logFacebookLoginStatus("", UserLogging.Status.FAIL);
                            notifySignInFailure(0);
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", EMAIL);
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Shared by silentSignIn and requestEmail: it forwards the backend's user id or error code
     * unchanged and logs either outcome with the given email.
     */
    private void attemptFacebookLogin(String userToken, final String userEmail) {
        loginModel.loginWithFacebook(userToken, new SignInCallback() {
            @Override
            public void onSuccess(int userId) {
                Profile currentProfile = Profile.getCurrentProfile();
                // The avatar is set only when the SDK has a current profile; the picture is
                // requested at 200 by 200.
                if (currentProfile != null) {
                    Uri uri = currentProfile.getProfilePictureUri(200, 200);
                    loginModel.getUserData().setAvatarUrl(uri.toString());
                }
                logFacebookLoginStatus(userEmail, UserLogging.Status.SUCCESSFUL);
                notifySignInSuccess(userId);
            }

            @Override
            public void onFailure(@Error int error) {
                logFacebookLoginStatus(userEmail, UserLogging.Status.FAIL);
                notifySignInFailure(error);
            }
        });
    }

    private boolean isValidFacebookSession() {
        // A missing key defaults to 0, so the check is false. For example, with an expiry of 1000,
        // the session is valid at 999 and invalid at 1000.
        long facebookValidUntil = pref.getLongPreference(activity, FACEBOOK_ACCESS_TOKEN_VALID_UNTIL, 0L);
        return System.currentTimeMillis() < facebookValidUntil;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        requestEmail(loginResult.getAccessToken());
    }

    @Override
    public void onCancel() {
        notifySignInFailure(SignInCallback.SING_IN_CANCELED);
    }

    @Override
    public void onError(FacebookException error) {
        notifySignInFailure(SignInCallback.SING_IN_FAILED);
    }

    /**
     * The host compares activity results against this code to decide which ones to pass to
     * onSignInResult.
     */
    @Override
    public int getRequestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    /**
     * With no callback set, the result is dropped and an IllegalStateException goes to the crash
     * reporter instead of being thrown.
     */
    private void notifySignInSuccess(int userId) {
        if (ssoSignInCallback != null) {
            ssoSignInCallback.onSuccess(userId);
        } else {
            CrashReporterFacade.logException(new IllegalStateException("SSO callback is null"));
        }
    }

    /**
     * Null handling is the same as in notifySignInSuccess.
     */
    private void notifySignInFailure(@SsoProvider.SignInCallback.Error int error) {
        if (ssoSignInCallback != null) {
            ssoSignInCallback.onFailure(error);
        } else {
            CrashReporterFacade.logException(new IllegalStateException("SSO callback is null"));
        }
    }

    private void logFacebookLoginStatus(String userEmail, UserLogging.Status status) {
        UserLogging.INSTANCE.logToLoginDialogTable(AppObject.LOGIN_FACEBOOK, Trigger.MACHINE, Action.LOGIN, userEmail, status);
    }
}
