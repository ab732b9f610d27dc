/*
 * Contract for one follow session: mode, notification, status and users each have a current-value
 * getter and a NativeObservable signal for changes, alongside actions that switch mode or hand
 * over presenting and report a FollowError.
 */
package com.soltenor.android.follow;

import com.soltenor.android.core.observer.NativeObservable;

import java.util.List;

public interface Session {
    public FollowMode getFollowMode();
    public NativeObservable<FollowMode> getFollowModeSignal();
    public FollowNotification getFollowNotification();
    public NativeObservable<FollowNotification> getFollowNotificationSignal();
    public FollowStatus getFollowStatus();
    public NativeObservable<FollowStatus> getFollowStatusSignal();
    public String getRemoteSessionId();
    public List<User> getUsers();
    public NativeObservable<List<User>> getUsersSignal();
    public FollowError goToIdleMode();
    public FollowError handOverPresentation(User newPresenter);
    public FollowError startFollowing();
    public FollowError startPresenting();
    public void waitingForPresentation(boolean isWaiting);
}
