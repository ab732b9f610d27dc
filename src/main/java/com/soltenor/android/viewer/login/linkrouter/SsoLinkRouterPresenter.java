/*
 * Handles a sign-in link: derives a login type from the link's provider, logs the attempt, and
 * either fails at once on an empty token or asks the login model to sign in with the token. Each
 * outcome is logged with the user's email. The view is told to stop loading and show an error, or
 * to show the list, only while a view is still bound.
 */
package com.soltenor.android.viewer.login.linkrouter;

import androidx.annotation.NonNull;

import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.viewer.login.legacy.LoginLogger;
import com.soltenor.android.viewer.login.sso.SignInError;
import com.soltenor.android.viewer.login.sso.SsoProvider;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

public class SsoLinkRouterPresenter extends BasePresenterImpl<SsoLinkRouterContract.View> implements
                                                                               SsoLinkRouterContract.Presenter {

    private static final String GOOGLE = "google";

    private LoginModel loginModel;
    private UserData userData;
    private LoginLogger logger;

    public SsoLinkRouterPresenter(LoginModel loginModel, UserData userData, LoginLogger logger) {
        this.loginModel = loginModel;
        this.userData = userData;
        this.logger = logger;
    }

    private void logLoginStatus(int loginType, UserLogging.Status status) {
        // The email is read from userData at each log call, so the statuses of one attempt can
        // carry different values if it changes in between.
        logger.logVerificationLinkLoginStatus(loginType, userData.getEmail(), status);
    }

    /**
     * A null type or token throws NullPointerException, since both are dereferenced; only the
     * exact lowercase string "google" selects type 2.
     */
    @Override
    public void onRouteToScreen(String type, String token) {
        // Login type 2 for Google sign-in links, 1 otherwise
        final int loginType = type.equals(GOOGLE) ? 2 : 1;
        // INITIATE is logged even when no view is bound, and in that case nothing else happens and
        // no sign-in is attempted.
        logLoginStatus(loginType, UserLogging.Status.INITIATE);
        if (isViewBound()) {
            // An empty token fails locally without calling the login model.
            if (token.isEmpty()) {
                logLoginStatus(loginType, UserLogging.Status.FAIL);
                getView().stopLoading();
                getView().showError();
            } else {
                loginModel.signInWithEmailToken(token, loginType, new SsoProvider.SignInCallback() {
                    @Override
                    public void onFailure(@NonNull SignInError error) {
                        logLoginStatus(loginType, UserLogging.Status.FAIL);
                        // The callback can arrive after the view is unbound, so the view is
                        // checked again; the FAIL status is logged either way.
                        if (isViewBound()) {
                            getView().stopLoading();
                            getView().showError();
                        }
                    }

                    @Override
                    public void onSuccess(int loginType) {
                        // Logs the loginType reported by the callback, which shadows the one
                        // computed from the link.
                        logLoginStatus(loginType, UserLogging.Status.SUCCESSFUL);
                        if (isViewBound()) {
                            // There is no stopLoading here, because showSoltenorList finishes the
                            // activity.
                            getView().showSoltenorList();
                        }
                    }
                });
            }
        }
    }
}
