/*
 * Signs a user in with Google through a Play services GoogleApiClient and passes the account's ID
 * token to LoginModel, reporting the outcome to a SignInCallback. The constructor builds sign-in
 * options that request email, profile and an ID token, and an auto-managed client bound to the
 * activity. Interactive sign-in starts an intent from signIn; the result then comes back through
 * onSignInResult. Both that path and silentSignIn funnel into handleSignInResult. signOut is
 * static and builds its own client on a background thread.
 */
package com.soltenor.android.viewer.login.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

public class GoogleAccessProvider
        implements GoogleApiClient.OnConnectionFailedListener, SsoProvider {
    /**
     * Used both to start the sign-in activity and as the value returned by getRequestCode, so the
     * caller can route the matching result back here.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 16792;

    private LoginModel loginModel;

    private GoogleApiClient googleApiclient;
    private Activity activity;
    /**
     * Set by onSignInResult or silentSignIn. While it is null, outcomes go only to the crash
     * reporter.
     */
    private SignInCallback ssoSignInCallback;

    public GoogleAccessProvider(LoginModel loginModel, FragmentActivity activity) {
        this.loginModel = loginModel;
        this.activity = activity;

        GoogleSignInOptions.Builder optionsBuilder =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

        optionsBuilder.requestEmail();
        optionsBuilder.requestProfile();
        // The ID token requested here is what handleSignInResult passes to loginWithGoogle.
        optionsBuilder.requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com");

        GoogleSignInOptions gso = optionsBuilder.build();

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        // Auto-management ties connecting and disconnecting to the activity's lifecycle.
        // Connection failures that cannot be resolved are sent to onConnectionFailed.
        builder.enableAutoManage(activity, this);
        builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
        googleApiclient = builder.build();
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // Both an unsuccessful result and a successful one without an account end here. The
        // cancellation status maps to signInCancelled, and any other status maps to signInFailed.
        if (!result.isSuccess() || result.getSignInAccount() == null) {
            // 12501: the user cancelled the sign-in
            if(result.getStatus().getStatusCode() == 12501) {
                notifySignInFailure(SignInError.Companion.signInCancelled(2));
            } else {
                notifySignInFailure(SignInError.Companion.signInFailed(2));
            }
            return;
        }
        GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
        // The avatar is set before the backend login, so it stays set even if loginWithGoogle
        // later fails.
        if (googleSignInAccount.getPhotoUrl() != null) {
            loginModel.getUserData().setAvatarUrl(googleSignInAccount.getPhotoUrl().toString());
        }
        loginModel.loginWithGoogle(googleSignInAccount.getIdToken(), new SignInCallback() {
            @Override
            public void onFailure(@NonNull SignInError signInError) {
                notifySignInFailure(signInError);
            }

            @Override
            public void onSuccess(int type) {
                notifySignInSuccess(type);
            }
        });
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

    @Override
    public int getRequestCode() {
        return GOOGLE_SIGN_IN_REQUEST_CODE;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // If no callback has been set yet, this failure reaches only the crash reporter.
        notifySignInFailure(SignInError.Companion.signInFailed(2));
    }

    @Override
    public void onSignInResult(
            int requestCode, int resultCode, Intent data,
            SignInCallback ssoSignInCallback) {

        // The callback must be stored first, because handleSignInResult reports failures
        // synchronously through it.
        this.ssoSignInCallback = ssoSignInCallback;
        GoogleSignInResult result =
                Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        handleSignInResult(result);
    }

    @Override
    public void signIn(Bundle options) {
        // Uses the client built in the constructor. The result comes back through the activity's
        // result handling to onSignInResult, under GOOGLE_SIGN_IN_REQUEST_CODE.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiclient);
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    public static void signOut(final Context context) {
        // blockingConnect blocks the calling thread, so the whole sign-out runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
                // A separate client built from the Context alone lets sign-out work without a
                // provider instance or an activity.
                builder.addApi(Auth.GOOGLE_SIGN_IN_API);
                final GoogleApiClient currentGoogleApiClient = builder.build();
                currentGoogleApiClient.blockingConnect();
                // If the blocking connect does not succeed, sign-out is skipped without reporting
                // anything.
                if (currentGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(currentGoogleApiClient)
                            .setResultCallback(new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {
                                    // The client is disconnected once the sign-out result arrives,
                                    // releasing the connection this method opened.
                                    if (currentGoogleApiClient.isConnected()) {
                                        currentGoogleApiClient.disconnect();
                                    }
                                }
                            });
                }
            }
        }).start();
    }

    @Override
    public void silentSignIn(SignInCallback callback) {
        ssoSignInCallback = callback;
        OptionalPendingResult<GoogleSignInResult> pendingResult =
                Auth.GoogleSignInApi.silentSignIn(googleApiclient);
        // When the result is already available, it is handled within this call; otherwise it is
        // handled when the result callback fires.
        if (pendingResult.isDone()) {
            GoogleSignInResult result = pendingResult.get();
            handleSignInResult(result);
        } else {
            pendingResult.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult signInResult) {
                    // On this deferred path, an unsuccessful result goes straight to signInFailed,
                    // so cancellation is not told apart as it is in handleSignInResult.
                    if (signInResult.isSuccess()) {
                        handleSignInResult(signInResult);
                    } else {
                        notifySignInFailure(SignInError.Companion.signInFailed(2));
                    }
                }
            });
        }
    }
}
