/*
 * Ties a follow Session to four LiveSignals streams and turns each emission into a live event
 * object handed to eventBus.c. bind wraps the session and registers one
 * SubscriberWithErrorReporting per signal through its b method, keeping every returned f_2 in
 * subscriptions. unbind calls unsubscribe on each of them and destroys the wrapper. bind must run
 * before unbind or getSessionId, because only bind sets subscriptions and sessionWrapper.
 */
package com.soltenor.android.viewer.live;

import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.follow.FollowNotification;
import com.soltenor.android.follow.FollowStatus;
import com.soltenor.android.follow.Session;
import com.soltenor.android.follow.SessionWrapper;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;
import com.soltenor.android.viewer.live.event.LiveConnectionEvent;
import com.soltenor.android.viewer.live.event.LiveFirstConnected;
import com.soltenor.android.viewer.live.event.LiveFollowModeChanged;
import com.soltenor.android.viewer.live.event.LiveSessionEnded;

import de.greenrobot.event.c;

import java.util.ArrayList;
import java.util.List;

import rx.f_2;

public class LiveModel {
    private c eventBus;
    private LiveSignals liveSignals;
    private SessionWrapper sessionWrapper;
    private List<f_2> subscriptions;

    public LiveModel(c eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Calling bind again without unbind replaces sessionWrapper and subscriptions, so the earlier
     * ones can no longer be reached by unbind.
     */
    public void bind(Session session) {
        sessionWrapper = new SessionWrapper(session);
        setupEvents(sessionWrapper);
    }

    public void unbind() {
        for (f_2 subscription : subscriptions) {
            subscription.unsubscribe();
        }

        // Nulling the wrapper makes startFollowing a no-op afterwards, while getSessionId
        // dereferences it unchecked and so needs a bound session.
        if (sessionWrapper != null) {
            sessionWrapper.destroy();
            sessionWrapper = null;
        }
    }

    public void startFollowing() {
        if (sessionWrapper != null) {
            sessionWrapper.startFollowing();
        }
    }

    public String getSessionId() {
        return sessionWrapper.getRemoteSessionId();
    }

    /**
     * Only the follow-mode and status payloads are carried into their events. The first-connected
     * and session-ended events carry no data.
     */
    private void setupEvents(SessionWrapper sessionWrapper) {
        liveSignals = new LiveSignals(sessionWrapper);
        subscriptions = new ArrayList<>();

        subscriptions.add(liveSignals.getFirstConnectedSignal().b(new SubscriberWithErrorReporting<FollowStatus>() {
            @Override
            public void onNext(FollowStatus followStatus) {
                eventBus.c(new LiveFirstConnected());
            }
        }));

        subscriptions.add(liveSignals.getFollowModeSignal().b(new SubscriberWithErrorReporting<FollowMode>() {
            @Override
            public void onNext(FollowMode followMode) {
                eventBus.c(new LiveFollowModeChanged(followMode));
            }
        }));

        subscriptions.add(liveSignals.getSessionEndedSignal().b(new SubscriberWithErrorReporting<FollowNotification>() {
            @Override
            public void onNext(FollowNotification followNotification) {
                eventBus.c(new LiveSessionEnded());
            }
        }));

        subscriptions.add(liveSignals.getStatusSignal().b(new SubscriberWithErrorReporting<FollowStatus>() {
            @Override
            public void onNext(FollowStatus followStatus) {
                eventBus.c(new LiveConnectionEvent(followStatus));
            }
        }));
    }
}
