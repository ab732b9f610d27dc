package com.soltenor.android.viewer.login.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.a.a;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.k;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

/**
 * Signs in with the Google client built in the constructor. Outcomes go to ssoSignInCallback,
 * which only onSignInResult and silentSignIn set. If neither has run, the outcome is sent to the
 * crash reporter.
 */
public class GoogleAccessProvider
        implements d_2.c_2, SsoProvider {
    /**
     * This must match the code passed to startActivityForResult in signIn, because callers route
     * results by getRequestCode.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 16792;

    private LoginModel loginModel;

    private d_2 googleApiclient;
    private Activity activity;
    private SignInCallback ssoSignInCallback;

    public GoogleAccessProvider(LoginModel loginModel, FragmentActivity activity) {
        this.loginModel = loginModel;
        this.activity = activity;

        GoogleSignInOptions.a optionsBuilder =
                new GoogleSignInOptions.a(GoogleSignInOptions.p);

        optionsBuilder.b();
        optionsBuilder.d();
        optionsBuilder.f("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com");

        GoogleSignInOptions gso = optionsBuilder.a();

        d_2.a builder = new d_2.a(activity);
        builder.f(activity, this);
        builder.b(a.e, gso);
        googleApiclient = builder.c();
    }

    private void handleSignInResult(com.google.android.gms.auth.api.signin.d_2 result) {
        // A result without an account counts as a failure even if it reports success. The return
        // stops the account from being read.
        if (!result.b() || result.a() == null) {
            // 12501: the user cancelled the sign-in
            if(result.h().i() == 12501) {
                notifySignInFailure(SignInError.Companion.signInCancelled(2));
            } else {
                notifySignInFailure(SignInError.Companion.signInFailed(2));
            }
            return;
        }
        GoogleSignInAccount googleSignInAccount = result.a();
        // The avatar is set before the backend login, so it stays set even if that login fails.
        if (googleSignInAccount.v() != null) {
            loginModel.getUserData().setAvatarUrl(googleSignInAccount.v().toString());
        }
        loginModel.loginWithGoogle(googleSignInAccount.x(), new SignInCallback() {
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
        notifySignInFailure(SignInError.Companion.signInFailed(2));
    }

    @Override
    public void onSignInResult(
            int requestCode, int resultCode, Intent data,
            SignInCallback ssoSignInCallback) {

        // Stored first because handleSignInResult reports to it before this method returns.
        this.ssoSignInCallback = ssoSignInCallback;
        com.google.android.gms.auth.api.signin.d_2 result =
                a.f.b(data);
        handleSignInResult(result);
    }

    @Override
    public void signIn(Bundle options) {
        Intent signInIntent = a.f.a(googleApiclient);
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    public static void signOut(final Context context) {
        // Builds its own client from the given context, so it needs no provider instance. The work
        // runs on a new thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final d_2.a builder = new d_2.a(context);
                builder.a(a.e);
                final d_2 currentGoogleApiClient = builder.c();
                currentGoogleApiClient.d();
                if (currentGoogleApiClient.n()) {
                    a.f.d(currentGoogleApiClient)
                            .d(new k<Status>() {
                                @Override
                                public void onResult(Status status) {
                                    // Checked again inside the callback instead of relying on the
                                    // earlier check.
                                    if (currentGoogleApiClient.n()) {
                                        currentGoogleApiClient.f();
                                    }
                                }
                            });
                }
            }
        }).start();
    }

    @Override
    public void silentSignIn(SignInCallback callback) {
        // Stored first because the immediate path below reports before this method returns.
        ssoSignInCallback = callback;
        f<com.google.android.gms.auth.api.signin.d_2> pendingResult =
                a.f.c(googleApiclient);
        // An immediate result goes through handleSignInResult, which can tell a cancel from a
        // failure. On the callback path, results that fail b() skip that check and are always
        // reported as signInFailed.
        if (pendingResult.f()) {
            com.google.android.gms.auth.api.signin.d_2 result = pendingResult.e();
            handleSignInResult(result);
        } else {
            pendingResult.d(new k<com.google.android.gms.auth.api.signin.d_2>() {
                @Override
                public void onResult(@NonNull com.google.android.gms.auth.api.signin.d_2 signInResult) {
                    if (signInResult.b()) {
                        handleSignInResult(signInResult);
                    } else {
                        notifySignInFailure(SignInError.Companion.signInFailed(2));
                    }
                }
            });
        }
    }
}
