/*
 * Drives Facebook sign-in end to end and reports the outcome as a LoginFinishedEvent on the event
 * bus. The constructor registers this object with the Facebook LoginManager through its own
 * CallbackManager. The hosting screen must call login and then forward its onActivityResult here
 * for the SDK callbacks to run. A successful SDK login starts a Graph "me" request for the email,
 * and the access token is then handed to SessionManager.tryFacebookLogin, whose result decides the
 * event. Every path also writes a row to the login dialog log, using an empty email while it is
 * not yet known.
 */
package com.soltenor.android.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.octo.android.robospice.RequestRunner;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.soltenor.android.base.network.request.model.LoginResponse;
import com.soltenor.android.eventbus.login.LoginFinishedEvent;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;

import de.greenrobot.event.EventPoster;

import java.util.Collections;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacebookLoginHelper implements FacebookCallback<LoginResult> {

    public static final String TAG = "FacebookLoginHelper";

    static final Logger LOG = LoggerFactory.getLogger(FacebookLoginHelper.class);
    final EventPoster eventBus;
    private RequestRunner requestRunner;
    private SessionManager sessionManager;

    /**
     * If onActivityResult does not reach this manager, none of onSuccess, onCancel or onError
     * runs.
     */
    private final CallbackManager callbackManager;

    public static final String EMAIL = "email";

    public FacebookLoginHelper(EventPoster eventBus, RequestRunner requestRunner, SessionManager sessionManager) {
        this.eventBus = eventBus;
        this.requestRunner = requestRunner;
        this.sessionManager = sessionManager;

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    public void login(Fragment fragment) {
        // Asks only for the email read permission, which the later Graph request relies on.
        LoginManager.getInstance().logInWithReadPermissions(fragment, Collections.singletonList(EMAIL));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void requestEmail(final AccessToken token){
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    // This throws if the response object is null or has no email field. Either
                    // case is caught below and posted with errorSource 0, the same as an SDK
                    // error.
                    String email = object.get(EMAIL).toString();
                    attemptFacebookLogin(token.getToken(), email);
                } catch (Exception e){
                    // The email is not known on this path, so the failure row is logged with an
                    // empty string.
                    logLoginFailed("");
                    LoginFinishedEvent event =  new LoginFinishedEvent.Builder(false).errorSource(0).exception(e).build();
                    eventBus.post(event);
                }
            }
        });

        Bundle parameters = new Bundle();
        // Limits the Graph response to the single field read in the callback above.
        parameters.putString("fields", EMAIL);
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * A failed backend call posts errorSource 1 with the exception attached. A response that
     * arrives but is not successful also posts errorSource 1, with an error code in place of the
     * exception.
     */
    final void attemptFacebookLogin(String userAccessToken, final String userEmail) {
        sessionManager.tryFacebookLogin(userAccessToken, requestRunner, new RequestListener<LoginResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                LOG.error("facebook request failed [{}]", spiceException.getMessage());
                logLoginFailed(userEmail);

                LoginFinishedEvent event = new LoginFinishedEvent.Builder(false).errorSource(1).exception(spiceException).build();
                eventBus.post(event);
            }

            @Override
            public void onRequestSuccess(LoginResponse loginResponse) {
                LoginFinishedEvent event;
                // SessionManager passes unsuccessful login responses through onRequestSuccess, so
                // success has to be checked here.
                if (loginResponse.isSuccessful()) {
                    LOG.info("facebook login successful");
                    event = new LoginFinishedEvent.Builder(true).build();
                    UserLogging.logToLoginDialogTable(
                            AppObject.LOGIN_FACEBOOK, Trigger.MACHINE,
                            Action.LOGIN, userEmail, "successful");
                } else {
                    LOG.error("facebook request failed [{}]",
                            isEmailNotAssociated(loginResponse) ? "ASSOCIATION_REQUIRED" : "USER_NOT_EXIST");
                    // Backend code 1001 is kept as 1001, and any other failing code becomes 1002.
                    // For example, a response with error code 1003 posts errorCode 1002.
                    event = new LoginFinishedEvent.Builder(false).errorSource(1)
                                                                 .errorCode(isEmailNotAssociated(loginResponse) ? 1001 : 1002)
                                                                 .build();
                    logLoginFailed(userEmail);
                }
                eventBus.post(event);
            }

            private boolean isEmailNotAssociated(LoginResponse loginResponse) {
                return loginResponse.getErrorCode() == 1001;
            }
        });
    }

    final void logLoginFailed(String userEmail) {
        UserLogging.logToLoginDialogTable(
                AppObject.LOGIN_FACEBOOK, Trigger.MACHINE,
                Action.LOGIN, userEmail, "fail");
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The backend login starts only after the email lookup returns. The email itself is used
        // only in the log rows.
        requestEmail(loginResult.getAccessToken());
    }

    @Override
    public void onCancel() {
        logLoginFailed("");

        // Cancel is the only path that posts errorSource 2, and it attaches no exception.
        LoginFinishedEvent event =  new LoginFinishedEvent.Builder(false).errorSource(2).build();
        eventBus.post(event);
    }

    @Override
    public void onError(FacebookException exception) {
        logLoginFailed("");

        // SDK errors share errorSource 0 with a failed email lookup.
        LoginFinishedEvent event =  new LoginFinishedEvent.Builder(false).errorSource(0).exception(exception).build();
        eventBus.post(event);
    }
}
