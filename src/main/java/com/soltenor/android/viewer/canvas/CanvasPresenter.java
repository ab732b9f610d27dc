/*
 * Drives the canvas screen's view from connection events, gestures and participant counts, and
 * feeds analytics. It hooks itself into the lifecycle helper as a pause and resume listener,
 * starting analytics on resume and stopping it on pause. Connection status events show or dismiss
 * a tagged reconnection notification, whose retry action can re-show it after a delay through a
 * shared Handler and a pending flag that survives pause and resume. Gesture codes are turned into
 * view actions and, for pitch-type presentations, into a PitchNavigationGesture event.
 */
package com.soltenor.android.viewer.canvas;

import android.os.Handler;
import android.view.View;

import com.soltenor.android.R;
import com.soltenor.android.follow.FollowStatus;
import com.soltenor.android.follow.event.CoreConnectionEvent;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType;
import com.soltenor.android.service.net.INetworkInformation;
import com.soltenor.android.viewer.ActiveTimeLogger;
import com.soltenor.android.viewer.canvas.analytics.SoltenorAnalytics;
import com.soltenor.android.viewer.canvas.event.PitchNavigationGesture;
import com.soltenor.android.viewer.canvas.navigation.Navigator;
import com.soltenor.android.viewer.live.event.LiveConnectionEvent;
import com.soltenor.android.viewer.live.event.LiveSessionEnded;

import de.greenrobot.event.c;

public class CanvasPresenter implements CanvasActivityContract.Presenter, CanvasLifeCycleHelper.OnCanvasPauseListener, CanvasLifeCycleHelper.OnCanvasResumeListener, Navigator.PathChangedListener {
    static final private String RECONNECTION_NOTIFICATION_TAG = "reconnection_notification";
    /**
     * Static, so every presenter instance posts to the same Handler; each instance removes only
     * its own runnable.
     */
    private static final Handler handler = new Handler();
    /**
     * Set from the last connection status event and read again when the delayed notification fires
     * or retry is tapped.
     */
    private boolean isReconnecting;
    private CanvasActivityContract.View view;
    private SoltenorDescription soltenorDescription;
    private SoltenorAnalytics soltenorAnalytics;
    private c eventBus;
    private INetworkInformation networkInfo;
    /**
     * Set while a delayed re-show is scheduled; onPause removes the callback but keeps this flag,
     * which lets onResume schedule the runnable again.
     */
    private boolean isReconnectionNotificationPending;
    /**
     * When it fires, the notification is shown again only if the network is still unavailable or a
     * reconnect is still running; otherwise nothing is shown.
     */
    private final Runnable reconnectionNotificationRunnable = new Runnable() {
        @Override
        public void run() {
            isReconnectionNotificationPending = false;
            if (!networkInfo.isAvailable() || isReconnecting) {
                showReconnectionNotification();
            }
        }
    };

    /**
     * Registering here means the helper's onPause and onResume dispatches reach this presenter
     * from construction on.
     */
    public CanvasPresenter(CanvasActivityContract.View view, SoltenorDescription soltenorDescription, c eventBus,
                           INetworkInformation networkInfo, CanvasLifeCycleHelper lifeCycleHelper, SoltenorAnalytics soltenorAnalytics) {
        this.view = view;
        this.eventBus = eventBus;
        this.networkInfo = networkInfo;
        this.soltenorDescription = soltenorDescription;
        this.soltenorAnalytics = soltenorAnalytics;
        lifeCycleHelper.registerOnPauseListener(this);
        lifeCycleHelper.registerOnResumeListener(this);
    }

    @Override
    public void onResume() {
        eventBus.a(this);
        soltenorAnalytics.start();
        if (isReconnectionNotificationPending) {
            handler.post(reconnectionNotificationRunnable);
        }
    }

    @Override
    public void onPause() {
        eventBus.b(this);
        soltenorAnalytics.stop();
        handler.removeCallbacks(reconnectionNotificationRunnable);
    }

    /**
     * The end of the live session closes the activity.
     */
    public void onEvent(LiveSessionEnded event) {
        view.finishActivity();
    }

    public void onEvent(LiveConnectionEvent event) {
        handleConnectionEvents(event.getStatus());
    }

    public void onEvent(CoreConnectionEvent event) {
        handleConnectionEvents(event.getStatus());
    }

    /**
     * Only RECONNECTING shows the notification; any other status dismisses it and also cancels a
     * pending delayed re-show.
     */
    private void handleConnectionEvents(FollowStatus followStatus) {
        isReconnecting = followStatus.equals(FollowStatus.RECONNECTING);
        if (isReconnecting) {
            showReconnectionNotification();
        } else {
            dismissReconnectionNotification();
        }
    }

    private void showReconnectionNotification() {
        // The notification is tagged so dismissReconnectionNotification can remove exactly this
        // one by its tag.
        view.showNotification(
                view.getErrorSnackBar()
                        .text(R.string.reconnecting_no_network)
                        .duration(-2)
                        .tag(RECONNECTION_NOTIFICATION_TAG)
                        .action(R.string.retry, R.color.color_accent, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping retry while still offline or reconnecting schedules the
                                // notification to appear again after 2000 ms; if the connection is
                                // back, the tap does nothing more.
                                if (!networkInfo.isAvailable() || isReconnecting) {
                                    showReconnectionNotificationDelayed(2000L);
                                }
                            }
                        })
        );
    }

    private void showReconnectionNotificationDelayed(long delayMillis) {
        // Removing any earlier post first keeps at most one scheduled run of the runnable, so
        // repeated taps restart the delay instead of stacking runs.
        handler.removeCallbacks(reconnectionNotificationRunnable);
        isReconnectionNotificationPending = true;
        handler.postDelayed(reconnectionNotificationRunnable, delayMillis);
    }

    /**
     * Clears both the scheduled run and the pending flag, so a later onResume will not bring the
     * notification back.
     */
    private void dismissReconnectionNotification() {
        handler.removeCallbacks(reconnectionNotificationRunnable);
        isReconnectionNotificationPending = false;
        view.dismissNotification(RECONNECTION_NOTIFICATION_TAG);
    }

    @Override
    public void onActionControlsShown() {
        view.showTopBar();
    }

    @Override
    public void onActionControlsHidden() {
        view.hideTopBar();
    }

    @Override
    public void onParticipantsNumberChanged(int participants) {
        // The shown number is one less than the count: for 3 participants the view shows 2, and
        // for 0 or 1 it hides the number.
        if (participants < 2) {
            view.hideParticipantsNumber();
        } else {
            view.showParticipantsNumber(participants - 1);
        }
    }

    @Override
    public void onCanvasGesture(int eventType) {
        // eventType is a gesture code reported by the canvas
        switch (eventType) {
            case 4097:
                ActiveTimeLogger.getInstance().activityHappend();
                break;
            case 8208:
                // When closeParticipantsSideBar returns true the gesture only closes the sidebar;
                // the overlay is toggled only when it returns false.
                if (!view.closeParticipantsSideBar()) {
                    view.toggleOverlay();
                }
                break;
        }
        // Runs after the switch on its own terms, so code 8208 both updates the sidebar or overlay
        // and can yield a PitchNavigationGesture; 8209 and 8257 yield only the latter, and only
        // for pitch-type presentations.
        if (isPitchNavigationGesture(eventType) && SoltenorSchemaType.isPitchSoltenor(soltenorDescription)) {
            eventBus.c(new PitchNavigationGesture());
        }
    }

    private boolean isPitchNavigationGesture(int eventType) {
        return eventType == 8208 ||
                eventType == 8209 ||
                eventType == 8257;
    }

    @Override
    public void pathChanged(int oldPathId, int oldStepId, int steps) {
        soltenorAnalytics.addNewStep(oldPathId, steps);
    }
}
