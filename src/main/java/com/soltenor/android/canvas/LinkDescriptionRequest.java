/*
 * Fetches the description of a soltenor opened from a link in two network steps: first a storage
 * read token, then the description, which is returned with the token attached. Each step picks the
 * plain or the authenticated endpoint by whether authKey is empty, and both steps use the same
 * keyType and authKey. Status is logged to the app table as INITIATE at the start, then as
 * SUCCESSFUL or FAIL, and the caller's Callback receives either the description or an ErrorCode.
 */
package com.soltenor.android.canvas;

import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.StorageReadToken;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Returns the soltenor description for an opened link, requesting a storage token first.
 */
public class LinkDescriptionRequest {

    /**
     * Each branch in this class ends in a single call to one of these methods.
     */
    public interface Callback{
        void onSuccess(@NonNull SoltenorDescription soltenorDescription);
        void onError(@ErrorCode int errorNo);
    }

    /**
     * Source-retained, so it only lets lint check the ints passed to onError.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WRONG_INPUT_PARAMS, REQUEST_ERROR})
    public @interface ErrorCode{}

    /**
     * WRONG_INPUT_PARAMS is reported for a null oid, and REQUEST_ERROR for any failed network
     * step.
     */
    static final int WRONG_INPUT_PARAMS = 0;
    static final int REQUEST_ERROR = 1;
    public static final String NO_AUTH_KEY = "";
    private final PresentationService presentationService;

    public LinkDescriptionRequest(PresentationService presentationService){
        this.presentationService = presentationService;
    }

    public void getDescription(String oid, @NonNull Callback callback) {
        getDescriptionWithAuthKey(oid, NO_AUTH_KEY, NO_AUTH_KEY, callback);
    }

    public void getDescriptionWithAuthKey(String oid, String keyType, String authKey, @NonNull Callback callback) {
        UserLogging.INSTANCE.logToAppTable(AppObject.APPLICATION, Trigger.LINK, Action.OPEN, oid,
                new Pair<>("status", UserLogging.Status.INITIATE.toString()));
        // A null oid makes no request: it logs FAIL right after INITIATE and reports
        // WRONG_INPUT_PARAMS.
        if (oid != null) {
            requestToken(oid, keyType, authKey, callback);
        } else {
            UserLogging.INSTANCE.logToAppTable(AppObject.APPLICATION, Trigger.LINK, Action.OPEN, oid,
                    new Pair<>("status", UserLogging.Status.FAIL.toString()));
            callback.onError(WRONG_INPUT_PARAMS);
        }
    }

    /**
     * authKey must not be null, since isEmpty is called on it here and again in the four-argument
     * getDescription.
     */
    private void requestToken(String oid, String keyType, String authKey, @NonNull Callback callback) {
        (authKey.isEmpty() ?
            presentationService.getToken(oid) :
            presentationService.getTokenWithAuth(oid, keyType, authKey)
        ).enqueue(
            new NetworkCallback<StorageReadToken>() {
                @Override
                public void onSuccess(@NonNull final StorageReadToken tokenResponse) {
                    // tokenResponse is captured so the description can carry it once the second
                    // request succeeds; the second step reuses oid, keyType and authKey.
                    LinkDescriptionRequest.this.getDescription(oid, keyType, authKey, new NetworkCallback<SoltenorDescription>() {
                        @Override
                        public void onFailure(@NonNull Throwable e) {
                            LinkDescriptionRequest.this.onRequestError(e, oid, callback);
                        }

                        @Override
                        public void onSuccess(@NonNull SoltenorDescription response) {
                            UserLogging.INSTANCE.logToAppTable(AppObject.APPLICATION, Trigger.LINK, Action.OPEN, oid,
                                    new Pair<>("status", UserLogging.Status.SUCCESSFUL.toString()));
                            callback.onSuccess(response.withStorageToken(tokenResponse));
                        }
                    });
                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    LinkDescriptionRequest.this.onRequestError(e, oid, callback);
                }
            }
        );
    }

    /**
     * Token failures and description failures both end here, so the caller gets REQUEST_ERROR
     * either way and cannot tell which step failed.
     */
    void onRequestError(@NonNull Throwable e, String oid, Callback callback) {
        CrashReporterFacade.logException(e);
        UserLogging.INSTANCE.logToAppTable(AppObject.APPLICATION, Trigger.LINK, Action.OPEN, oid,
                new Pair<>("status", UserLogging.Status.FAIL.toString()));
        callback.onError(REQUEST_ERROR);
    }

    /**
     * Does no logging of its own and hands the response straight to the given NetworkCallback, so
     * status logging is left to the caller.
     */
    void getDescription(String oid, String keyType, String authKey, NetworkCallback<SoltenorDescription> callback) {
        (authKey.isEmpty() ?
            presentationService.getDescription(oid) :
            presentationService.getDescriptionWithAuth(oid, keyType, authKey)
        ).enqueue(callback);
    }
}
