/*
 * Loads a presentation description for an id in two chained network calls: first a storage read
 * token, then the description, which is returned combined with that token. Each call takes the
 * plain or the authenticated service method depending on whether authKey is empty. Every attempt
 * logs an "initiate" status row to the app table, then one "successful" or "fail" row. Callers get
 * exactly one Callback result, a description or an ErrorCode.
 */
package com.soltenor.android.viewer.canvas;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import android.util.Pair;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkDescriptionRequest {

    public static final Logger LOG = LoggerFactory.getLogger(LinkDescriptionRequest.class);
    public static final String NO_AUTH_KEY = "";
    /**
     * Error codes reported through Callback.onError; WRONG_INPUT_PARAMS means the id was null,
     * while REQUEST_ERROR covers a failure of either network call.
     */
    static final int WRONG_INPUT_PARAMS = 0;
    static final int REQUEST_ERROR = 1;
    private PresentationService presentationService;

    public LinkDescriptionRequest(PresentationService presentationService) {
        this.presentationService = presentationService;
    }

    /**
     * Passes NO_AUTH_KEY as both keyType and authKey.
     */
    public void getDescription(final String oid, @NonNull final Callback callback) {
        getDescriptionWithAuthKey(oid, NO_AUTH_KEY, NO_AUTH_KEY, callback);
    }

    /**
     * authKey must not be null, because requestToken and getDescription call isEmpty on it.
     */
    public void getDescriptionWithAuthKey(final String oid, final String keyType, final String authKey, @NonNull final Callback callback) {
        UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.LINK, Action.OPEN, oid, 0, 0, new Pair<>("status", "initiate"));
        // A null id fails at once without any network call, after logging both the initiate row
        // and a fail row.
        if (oid != null) {
            requestToken(oid, keyType, authKey, callback);
        } else {
            UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.LINK, Action.OPEN, oid, 0, 0, new Pair<>("status", "fail"));
            callback.onError(WRONG_INPUT_PARAMS);
        }
    }

    /**
     * The description is requested only after the token call succeeds, so a token failure ends the
     * attempt with a single REQUEST_ERROR.
     */
    private void requestToken(final String oid, final String keyType, final String authKey,
                                @NonNull final Callback callback) {
        (authKey.isEmpty() ?
                presentationService.getToken(oid) :
                presentationService.getTokenWithAuth(oid, keyType, authKey))
                .enqueue(new NetworkCallback<StorageReadToken>() {
            @Override
            public void onSuccess(@NonNull final StorageReadToken tokenResponse) {
                // Uses the same keyType and authKey as the token call, so both calls take the same
                // plain or authenticated path.
                getDescription(oid, keyType, authKey, new NetworkCallback<SoltenorDescription>() {
                    @Override
                    public void onSuccess(@NonNull SoltenorDescription description) {

                        UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.LINK, Action.OPEN, oid, 0, 0, new Pair<>("status", "successful"));
                        // The success row is logged before the callback runs, and the token is
                        // attached to the description handed back.
                        callback.onSuccess(description.withToken(tokenResponse));
                    }

                    @Override
                    public void onFailure(@NonNull Throwable error) {
                        onRequestError(error, oid, callback);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Throwable error) {
                onRequestError(error, oid, callback);
            }
        });
    }

    /**
     * Shared by both failure paths, so callers cannot tell whether the token or the description
     * request failed; the throwable is sent to the crash reporter, not to the callback.
     */
    void onRequestError(@NonNull Throwable error, String oid, Callback callback) {
        CrashReporterFacade.logException(error);
        UserLogging.logToAppTable(AppObject.APPLICATION, Trigger.LINK, Action.OPEN, oid, 0, 0, new Pair<>("status", "fail"));
        callback.onError(REQUEST_ERROR);
    }

    /**
     * Package-private and separate from the public two-argument overload; the caller's
     * NetworkCallback is passed straight to enqueue.
     */
    void getDescription(String oid, String keyType, String authKey, NetworkCallback<SoltenorDescription> callback) {
        (authKey.isEmpty() ?
                presentationService.getDescription(oid) :
                presentationService.getDescriptionWithAuth(oid, keyType, authKey))
                .enqueue(callback);
    }

    /**
     * SOURCE retention means the allowed values are checked only by tooling at build time; at run
     * time errorCode is a plain int.
     */
    @IntDef({WRONG_INPUT_PARAMS, REQUEST_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode{}

    public interface Callback {
        void onSuccess(@NonNull SoltenorDescription description);
        void onError(@ErrorCode int errorCode);
    }
}
