/*
 * Rx-facing counterpart of Session that is bound to and unbound from a session at runtime,
 * exposing the same state as rx Observables plus a bind-status stream.
 */
package com.soltenor.android.follow;

import java.util.List;

public interface SessionWrapper {
    /**
     * Values pushed on the bind-status signal: 0 after unbind, 1 after bind.
     */
    static final int SESSION_UNBOUND = 0;
    static final int SESSION_BOUND = 1;

    public void bind(Session session);
    public rx.Observable<Integer> getBindStatusSignal();
    public FollowNotification getFollowNotification();
    public FollowMode getFollowMode();
    public FollowStatus getFollowStatus();
    public rx.Observable<FollowMode> getModeSignal();
    public rx.Observable<FollowNotification> getNotificationSignal();
    public String getRemoteSessionId();
    public rx.Observable<FollowStatus> getStatusSignal();
    public List<User> getUsers();
    public rx.Observable<List<User>> getUsersSignal();
    public FollowError goToIdleMode();
    public FollowError handOverPresentation(User newPresenter);
    public FollowError startFollowing();
    public FollowError startPresenting();
    public void unbind();
    public void waitingForPresentation(boolean isWaiting);
}
