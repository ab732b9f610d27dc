/*
 * Runs a Facebook login that asks only for the email read permission, then fetches the email
 * through the Graph API. The outcome is handed to eventBus.c as a FacebookAccessFinished. The
 * constructor registers this object with the LoginManager through its own CallbackManager. The
 * host must pass its onActivityResult calls here, or the login callbacks never fire. A login
 * success starts an async "me" request, which gives code 0 with the email and token. Request
 * failures and login errors give code 1, and a cancel gives code 2.
 */
package com.soltenor.android.viewer.welcome;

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
import com.soltenor.android.viewer.welcome.event.FacebookAccessFinished;

import de.greenrobot.event.c;

import java.util.Collections;

import org.json.JSONObject;

public class FacebookAccessProvider implements FacebookCallback<LoginResult> {

    public static final String TAG = "FacebookLoginHelper";
    private static final String EMAIL = "email";

    private final CallbackManager callbackManager;
    private final c eventBus;

    public FacebookAccessProvider(c eventBus) {
        this.eventBus = eventBus;
        callbackManager = CallbackManager.Factory.create();
        // Registering in the constructor means callbacks can arrive as soon as a login result is
        // routed through onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    public void getFacebookAccess(Fragment fragment) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, Collections.singletonList(EMAIL));
    }

    /**
     * Passes the result to callbackManager, which calls onSuccess, onCancel or onError on this
     * object.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void requestEmail(final AccessToken accessToken) {
        // Asks only for the email field, as set in the parameters below. A null object or a
        // missing email field throws inside the try, so it gives code 1 instead of a crash.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    String email = object.get(EMAIL).toString();
                    String token = accessToken.getToken();
                    eventBus.c(FacebookAccessFinished.with(0, email, token));
                } catch (Exception e) {
                    eventBus.c(FacebookAccessFinished.with(1));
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
    public void onCancel() {
        eventBus.c(FacebookAccessFinished.with(2));
    }

    @Override
    public void onError(FacebookException error) {
        eventBus.c(FacebookAccessFinished.with(1));
    }
}
