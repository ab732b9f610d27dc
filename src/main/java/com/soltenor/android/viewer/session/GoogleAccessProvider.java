/*
 * Signs a user in with Google, then into the app's backend through LoginModel.loginWithGoogle, and
 * reports to an SsoProvider.SignInCallback. The constructor builds the sign-in options and client
 * once. signIn launches an activity with GOOGLE_SIGN_IN_REQUEST_CODE, and the host passes its
 * result to onSignInResult; silentSignIn gets a result from a_2.h.b without starting an activity.
 * Both paths meet in handleSignInResult. signOut is static and builds its own client.
 */
package com.soltenor.android.viewer.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.e;
import com.google.android.gms.common.api.j;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

public class GoogleAccessProvider implements d.c, SsoProvider {

    private Activity activity;
    private LoginModel loginModel;
    private d googleApiclient;
    private SsoProvider.SignInCallback ssoSignInCallback;

    /**
     * startActivityForResult uses this value and getRequestCode returns it, so the host can match
     * the result to this provider.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 16792;

    public GoogleAccessProvider(LoginModel loginModel, FragmentActivity activity) {
        this.loginModel = loginModel;
        this.activity = activity;

        GoogleSignInOptions signInOptions = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .b()
                .c()
                .a("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .d();

        // This object is also the listener whose onConnectionFailed reports SING_IN_FAILED. If no
        // callback has been set yet, that failure only reaches the crash reporter.
        this.googleApiclient = new d.a_2(activity).a(activity, this).a(a_2.e, signInOptions).b();
    }

    @Override
    public void silentSignIn(final SignInCallback ssoSignInCallback) {
        // The callback is stored before the lookup because the result may be handled during this
        // call.
        this.ssoSignInCallback = ssoSignInCallback;
        e<com.google.android.gms.auth.api.signin.d> pendingResult = a_2.h.b(googleApiclient);
        // When pendingResult.a() is true, the result from b() is handled at once. Otherwise
        // onResult handles it later, but only when c() is true, and reports 0 (SING_IN_FAILED)
        // when it is not.
        if (pendingResult.a()) {
            handleSignInResult(pendingResult.b());
        } else {
            pendingResult.a(new j<com.google.android.gms.auth.api.signin.d>() {
                @Override
                public void onResult(@NonNull com.google.android.gms.auth.api.signin.d googleSignInResult) {
                    if (googleSignInResult.c()) {
                        handleSignInResult(googleSignInResult);
                    } else {
                        notifySignInFailure(0);
                    }
                }
            });
        }
    }

    @Override
    public void signIn() {
        Intent signInIntent = a_2.h.a(googleApiclient);
        // The outcome is not returned here; the host activity must forward its result to
        // onSignInResult.
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    @Override
    public void onSignInResult(int requestCode, int resultCode, Intent data, SignInCallback ssoSignInCallback) {
        // requestCode and resultCode are not examined, so only results whose code equals
        // getRequestCode should be passed in.
        this.ssoSignInCallback = ssoSignInCallback;
        handleSignInResult(a_2.h.a(data));
    }

    /**
     * There are three outcomes. An account goes on to the backend login, 12501 from result.b().e()
     * is reported as SING_IN_CANCELED, and anything else is reported as 0 (SING_IN_FAILED).
     */
    private void handleSignInResult(com.google.android.gms.auth.api.signin.d result) {
        if (result.c() && result.a() != null) {
            GoogleSignInAccount acct = result.a();
            // The avatar URL is set before the backend login, so it stays set even when that login
            // fails.
            if (acct.h() != null) {
                loginModel.getUserData().setAvatarUrl(acct.h().toString());
            }

            // The backend's user id or error code is forwarded unchanged.
            loginModel.loginWithGoogle(acct.i(), new SignInCallback() {
                @Override
                public void onSuccess(int userId) {
                    notifySignInSuccess(userId);
                }

                @Override
                public void onFailure(@Error int error) {
                    notifySignInFailure(error);
                }
            });
        } else if (result.b().e() == 12501) {
            notifySignInFailure(SignInCallback.SING_IN_CANCELED);
        } else {
            notifySignInFailure(0);
        }
    }

    public static void signOut(Context context) {
        // The work runs on a new thread rather than the caller's. The callback passed to a_2.h.c
        // calls g() only if j() is still true when it fires.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final d googleApiClient = new d.a_2(context).a(a_2.e)
                        .b();
                googleApiClient.f();

                if (googleApiClient.j()) {
                    a_2.h.c(googleApiClient).a(new j<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            if (googleApiClient.j()) {
                                googleApiClient.g();
                            }
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        notifySignInFailure(SignInCallback.SING_IN_FAILED);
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

    private void notifySignInFailure(@SsoProvider.SignInCallback.Error int error) {
        if (ssoSignInCallback != null) {
            ssoSignInCallback.onFailure(error);
        } else {
            CrashReporterFacade.logException(new IllegalStateException("SSO callback is null"));
        }
    }

    @Override
    public int getRequestCode() {
        return GOOGLE_SIGN_IN_REQUEST_CODE;
    }
}
