/*
 * Runs a viewer that joins a live presenting session for one room and keeps the screen in step
 * with it. onStart gets a session from the factory when the network is up. The connection callback
 * then either resumes following after a reconnect, or fetches the description with the session
 * token and shows it; failures are turned into screens and log events. Shared state is the current
 * liveSession, the stored accessCode, the reconnecting flag and runnables posted on a main-thread
 * handler. destroySession cancels pending timers and releases the session, and the retry,
 * network-restore and session-ended paths call it before creating a new one; onResume and onPause
 * register and unregister listeners as a pair.
 */
package com.soltenor.android.canvas.viewer.live;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.soltenor.analytics.android.generated.JoinLiveSoltenorSessionFailedEvent;
import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.canvas.LinkDescriptionRequest;
import com.soltenor.android.canvas.chromecast.ChromeCastEvent;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.live.di.LiveSessionFactory;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.live.HttpClient;
import com.soltenor.android.live.LiveSession;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.resource.ResourceService;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class LiveSoltenorViewerPresenter extends BasePresenterImpl<LiveSoltenorViewerContract.View> implements LiveSoltenorViewerContract.Presenter, NetworkListener {

    /**
     * All delayed work (the long-session log, hiding the actions and retrying the connection) runs
     * on the main looper through this handler. Cancelling it with removeCallbacks needs the same
     * Runnable instances, which is why the fields below keep them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PresentationService presentationService;
    private NetworkInformation networkInformation;
    private EventBus eventBus;
    private ResourceService resourceService;
    private LogSender glassBoxLogger;
    private Navigator navigator;
    private LiveSession liveSession;
    private LiveSessionFactory sessionFactory;
    private String roomName;
    /**
     * Each of these fields keeps the last runnable posted, so it can be removed later; for the
     * long-session and retry tasks, null means nothing is pending.
     */
    private Runnable longSessionRunnable;
    private Runnable hideActionsRunnable;
    private Runnable tryConnectRunnable;
    /**
     * Kept between calls so that every connect(), including automatic reconnects and polling
     * retries, sends the code the user last entered; until onJoinClicked runs, isEmpty() makes the
     * failure events report no access code.
     */
    private String accessCode = "";
    /**
     * Set by onReconnecting and read by the next onConnected; cleared on a new session and on a
     * failed connect.
     */
    private boolean reconnecting;

    public LiveSoltenorViewerPresenter(PresentationService presentationService, NetworkInformation networkInformation,
                                    EventBus eventBus, ResourceService resourceService, Navigator navigator, LiveSessionFactory sessionFactory,
                                    String roomName, LogSender glassBoxLogger) {
        this.presentationService = presentationService;
        this.networkInformation = networkInformation;
        this.eventBus = eventBus;
        this.resourceService = resourceService;
        this.navigator = navigator;
        this.sessionFactory = sessionFactory;
        this.roomName = roomName;
        this.glassBoxLogger = glassBoxLogger;
    }

    /**
     * Does nothing when no session exists, for example after onStop has destroyed it, so a late
     * join click or retry has no effect.
     */
    private void connect() {
        if (liveSession != null) {
            liveSession.connect(accessCode);
        }
    }

    private void createAndStartLiveSession() {
        // A new session starts out not reconnecting, so its first onConnected loads the soltenor
        // instead of only resuming follow.
        reconnecting = false;
        // Both listeners are attached before connect() so the session already has them by the time
        // it reports its state.
        liveSession = sessionFactory.createLiveSession(roomName, createHttpClient(), new LiveNavigatorBridge(navigator));
        liveSession.setConnectionListener(createConnectionCallback());
        liveSession.setPresentationEventListener(createPresentationEventListener());
        connect();
    }

    @NonNull
    private LiveSession.ConnectionCallback createConnectionCallback() {
        return new LiveSession.ConnectionCallback() {
            @Override
            public void onConnected() {
                // Starts a 20-second timer on every connection; onDisconnected cancels it, so the
                // follow-time event is logged only if the connection lasts that long.
                startLongSessionLogging();
                logUserJoined(Status.SUCCESS, null, FailureReason.NONE);

                // A reconnect only resumes following, because the soltenor is already on screen. Only
                // a fresh connection goes on to fetch the description and show it.
                if (reconnecting) {
                    reconnecting = false;
                    if (isViewBound()) {
                        getView().hideReconnecting();
                    }

                    liveSession.startFollow();
                    return;
                }

                // Captured in a final local so the error callback logs the id the request was made
                // for.
                final String soltenorOid = liveSession.getSoltenorOid();
                LinkDescriptionRequest linkDescriptionRequest = new LinkDescriptionRequest(presentationService);
                // The description is requested with the session token as the auth key, so access
                // comes from the live session rather than from the user's own rights.
                linkDescriptionRequest
                        .getDescriptionWithAuthKey(liveSession.getSoltenorOid(), "prezilink", liveSession.getToken(),
                                new LinkDescriptionRequest.Callback() {
                                    @Override
                                    public void onSuccess(@NonNull SoltenorDescription soltenorDescription) {
                                        // The view may have unbound while the request was in
                                        // flight; in that case the result is dropped.
                                        if (isViewBound()) {
                                            getView().showSoltenor(soltenorDescription);
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        glassBoxLogger.logJoinLiveSoltenorSessionFailed(
                                                JoinLiveSoltenorSessionFailedEvent.builder()
                                                        .setLiveSoltenorHasAccessCode(!accessCode.isEmpty())
                                                        .setLiveSoltenorLink(LiveSoltenorViewerPresenter.this.roomName)
                                                        .setSoltenorOid(soltenorOid));

                                        if (isViewBound()) {
                                            getView().showErrorScreen();
                                        }
                                    }
                                });
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onDisconnected() {
                // The session is reconnected at once only while the canvas is showing and the
                // network is up. Otherwise recovery is left to onNetworkConnected, which rebuilds
                // the session when the connection returns.
                stopLongSessionLogging();
                if (isViewBound() && getView().isCanvasVisible() && networkInformation.isAvailable()) {
                    connect();
                }
            }

            @Override
            public void onFailedToConnect(int errorCode) {
                // Cleared so that the next successful connect is treated as fresh and loads the
                // description again, rather than only resuming follow.
                reconnecting = false;

                // An access-code prompt is not reported as a failed join; every other code sends
                // the failure event.
                if (errorCode != 0) {
                    glassBoxLogger.logJoinLiveSoltenorSessionFailed(
                            JoinLiveSoltenorSessionFailedEvent.builder()
                                    .setLiveSoltenorHasAccessCode(!accessCode.isEmpty())
                                    .setLiveSoltenorLink(LiveSoltenorViewerPresenter.this.roomName)
                                    .setSoltenorOid(liveSession.getSoltenorOid()));
                }

                if (isViewBound()) {
                    // 0: access code required, 1: invalid access code, 2: session not found, 3: network error
                    switch (errorCode) {
                        case 0:
                            // The access-code flag is true only for the two access-code outcomes
                            // and null for the rest.
                            logUserJoined(Status.FAILURE, true, FailureReason.ACCESS_CODE_REQUIRED);
                            getView().showAccessCodeRequiredScreen();
                            break;
                        case 1:
                            logUserJoined(Status.FAILURE, true, FailureReason.INVALID_ACCESS_CODE);
                            getView().showIncorrectAccessCodeScreen();
                            break;
                        case 2:
                            logUserJoined(Status.WAITING, null, FailureReason.SESSION_NOT_FOUND);
                            getView().showNotPresentingScreen();
                            // Stopping before starting leaves exactly one pending retry. Each "not
                            // found" result schedules another connect 5 seconds later, so the
                            // viewer polls until the presentation begins: a failure at t=0 leads
                            // to a connect at t=5, then t=10, and so on.
                            stopWaitingForPresentation();
                            startWaitingForPresentation();
                            break;
                        case 3:
                            logUserJoined(Status.FAILURE, null, FailureReason.NETWORK_ERROR);
                            getView().showErrorScreen();
                            break;
                        default:
                            logUserJoined(Status.FAILURE, null, FailureReason.INTERNAL_ERROR);
                            getView().showErrorScreen();
                            break;
                    }
                }
            }

            @Override
            public void onReconnecting() {
                // Only marks the state here; the choice between resuming follow and reloading is
                // made in onConnected.
                reconnecting = true;
                if (isViewBound()) {
                    getView().showReconnecting();
                }
            }
        };
    }

    private HttpClient createHttpClient() {
        return new HttpClient() {
            @Override
            public void get(String url, Map<String, String> headers, Map<String, String> params, final HttpClient.Callback callback) {
                // Adapts the session's HttpClient interface to the app's Retrofit ResourceService,
                // so the session's HTTP traffic goes through the shared network stack.
                Call<ResponseBody> request = resourceService.getRequest(url, headers, params);
                request.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            // Error responses also pass their status and body text, so a 404 with
                            // a body reaches callback.onResponse(404, text); a missing body
                            // becomes an empty string.
                            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                            callback.onResponse(response.code(), body != null ? body.string() : "");
                        } catch (IOException e) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable e) {
                        // Transport failures are sent to the crash reporter before the session is
                        // told.
                        CrashReporterFacade.logException(e);
                        callback.onFailure();
                    }
                });
            }
        };
    }

    private LiveSession.PresentationEventListener createPresentationEventListener() {
        return new LiveSession.PresentationEventListener() {
            @Override
            public void onPresentationEnded() {
                // The leave event is logged before handleSessionEnded destroys the session,
                // because logUserLeft reads ids from liveSession and logs nothing once it is null.
                logUserLeft(LeavingReason.PRESENTATION_ENDED);
                handleSessionEnded();
            }

            @Override
            public void onPresenterDying() {
                if (isViewBound()) {
                    getView().showPresenterDying();
                }
            }

            @Override
            public void onPresenterReturned() {
                if (isViewBound()) {
                    getView().hidePresenterDying();
                }

                // Following starts again once the presenter is back, picking up their current
                // position.
                liveSession.startFollow();
            }
        };
    }

    /**
     * Pending timers are cancelled first so that a queued retry or follow-time log cannot fire for
     * a session that is gone. Setting the field to null afterwards turns connect() and logUserLeft
     * into no-ops until a new session is created.
     */
    private void destroySession() {
        stopWaitingForPresentation();
        stopLongSessionLogging();

        if (liveSession != null) {
            liveSession.disconnect();
            liveSession.release();
            liveSession = null;
        }
    }

    /**
     * Acts only while the canvas is showing and returns whether it did, which onBackPressed passes
     * on as its own result; when it returns false, nothing is torn down.
     */
    private boolean handleSessionEnded() {
        if (isViewBound() && getView().isCanvasVisible()) {
            getView().destroyCanvas();
            destroySession();

            // With a network, a new session starts right away and waits for the next presentation.
            // Without one, the no-internet screen stays until onNetworkConnected rebuilds the
            // session.
            if (networkInformation.isAvailable()) {
                getView().showWaitingLoadingScreen();
                createAndStartLiveSession();
            } else {
                getView().showNoInternetScreen();
            }

            return true;
        }

        return false;
    }

    /**
     * Only in full screen: the navigation buttons are hidden 5000 ms after resume, and onPause
     * removes the task if it has not yet run.
     */
    private void hideActionsIfFullScreen() {
        if (getView().isFullScreen()) {
            hideActionsRunnable = new Runnable() {
                @Override
                public void run() {
                    eventBus.post(ActionsVisibilityEvent.NAVIGATION_BUTTONS_HIDDEN);
                }
            };
            handler.postDelayed(hideActionsRunnable, 5000);
        }
    }

    private void logUserJoined(Status status, Boolean accessCodeRequired, FailureReason failureReason) {
        // Without a session, the soltenor id is logged as an empty string.
        LiveLogger.logUserJoined(status, accessCodeRequired, failureReason,
                roomName, liveSession != null ? liveSession.getSoltenorOid() : "", "", "");
    }

    /**
     * Without a session nothing is logged, since the oid, user and channel ids come from it.
     */
    private void logUserLeft(LeavingReason reason) {
        if (liveSession != null) {
            LiveLogger.logUserLeft(reason, roomName, liveSession.getSoltenorOid(), liveSession.getUserId(),
                    liveSession.getChannelId());
        }
    }

    private void startLongSessionLogging() {
        longSessionRunnable = new Runnable() {
            @Override
            public void run() {
                LiveLogger.logUserInFollowMoreThan20Sec();
            }
        };
        handler.postDelayed(longSessionRunnable, TimeUnit.SECONDS.toMillis(20));
    }

    private void startWaitingForPresentation() {
        tryConnectRunnable = new Runnable() {
            @Override
            public void run() {
                connect();
            }
        };
        handler.postDelayed(tryConnectRunnable, TimeUnit.SECONDS.toMillis(5));
    }

    private void stopLongSessionLogging() {
        if (longSessionRunnable != null) {
            handler.removeCallbacks(longSessionRunnable);
            longSessionRunnable = null;
        }
    }

    private void stopWaitingForPresentation() {
        if (tryConnectRunnable != null) {
            handler.removeCallbacks(tryConnectRunnable);
            tryConnectRunnable = null;
        }
    }

    /**
     * The leave event is logged even when the canvas is not showing and handleSessionEnded then
     * returns false.
     */
    @Override
    public boolean onBackPressed() {
        logUserLeft(LeavingReason.USER_DISCONNECTED);
        return handleSessionEnded();
    }

    /**
     * Called by EventBus only between onResume and onPause, while this presenter is registered.
     * Type 1 starts following and hides the join overlay, type 2 shows the error screen, and type
     * 3 toggles the actions only in full screen; any other type is ignored.
     */
    public void onEvent(CanvasEvent event) {
        switch (event.getType()) {
            case 1:
                liveSession.startFollow();
                if (isViewBound()) {
                    getView().hideLiveJoinOverlay();
                }
                break;
            case 2:
                if (isViewBound()) {
                    getView().showErrorScreen();
                }
                break;
            case 3:
                if (isViewBound() && getView().isFullScreen()) {
                    eventBus.post(ActionsVisibilityEvent.TOGGLE);
                }
                break;
        }
    }

    public void onEvent(ChromeCastEvent event) {
        // When casting ends outside full screen, the navigation buttons are shown again.
        if (event.equals(ChromeCastEvent.CASTING_FINISHED) && isViewBound() && !getView().isFullScreen()) {
            eventBus.post(ActionsVisibilityEvent.NAVIGATION_BUTTONS_SHOWN);
        }
    }

    @Override
    public void onJoinClicked(String accessCode) {
        this.accessCode = accessCode;

        // The loading screen covers the wait until the connection callback reports success or
        // another failure screen.
        if (isViewBound()) {
            getView().showAccessCodeLoadingScreen();
        }

        connect();
    }

    @Override
    public void onNetworkConnected() {
        if (isViewBound()) {
            // With the canvas showing, the existing session only reconnects. Otherwise an error or
            // no-internet screen is up, so a new session is built from scratch.
            if (getView().isCanvasVisible()) {
                getView().hideNoInternetNotification();
                connect();
            } else {
                getView().showWaitingLoadingScreen();
                destroySession();
                createAndStartLiveSession();
            }
        }
    }

    @Override
    public void onNetworkDisconnect() {
        if (isViewBound()) {
            if (getView().isCanvasVisible()) {
                getView().showNoInternetNotification();
            } else {
                getView().showNoInternetScreen();
            }
        }
    }

    @Override
    public void onPause() {
        // Unregistering stops network and bus callbacks while paused, and the remote session id
        // used by collaboration logging is cleared.
        networkInformation.removeListener(this);
        eventBus.unregister(this);
        CollaborationLogger.setRemoteSessionId("");

        if (hideActionsRunnable != null) {
            handler.removeCallbacks(hideActionsRunnable);
        }
    }

    @Override
    public void onResume() {
        networkInformation.addListener(this);
        eventBus.register(this);
        hideActionsIfFullScreen();
    }

    @Override
    public void onRetryClicked() {
        // Retry always discards the current session and builds a new one, whatever state it was
        // in.
        getView().showWaitingLoadingScreen();
        destroySession();
        createAndStartLiveSession();
    }

    @Override
    public void onStart() {
        // A null room name is logged as an empty string.
        LiveLogger.logSessionStarted(roomName != null ? roomName : "");

        if (isViewBound()) {
            if (networkInformation.isAvailable()) {
                getView().showWaitingLoadingScreen();
                createAndStartLiveSession();
            } else {
                getView().showNoInternetScreen();
            }
        }
    }

    @Override
    public void onStop() {
        // The session is released on every stop; the next onStart creates a new one, so a stop and
        // start cycle rejoins the room.
        destroySession();
    }
}
