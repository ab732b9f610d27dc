/*
 * Implements Session over a native object addressed by a long handle: every value getter and
 * action passes that handle to a native method. The constructor asks the native side once for four
 * signal handles and wraps each in a NativeObservable typed by class, so the signal getters return
 * the same objects each time, while the value getters query native state anew on every call.
 */
package com.soltenor.android.follow;

import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.Observable;

import java.util.List;

public final class SessionImpl implements Session {
    private final NativeObservable<List<User>> usersSignal;
    private final NativeObservable<FollowMode> modeSignal;
    private final NativeObservable<FollowStatus> statusSignal;
    private final NativeObservable<FollowNotification> notificationSignal;
    /**
     * Handle to the native session, fixed for this object's lifetime and passed as the first
     * argument to every native call.
     */
    private final long cPtr;

    public SessionImpl(long cPtr) {
        this.cPtr = cPtr;
        // Users arrive as a list, so they go through createForList with the concrete UserList
        // class, since a generic List has no class literal that carries its element type.
        this.usersSignal = Observable.createForList(nativeGetUsersSignal(cPtr), User.UserList.class);
        this.modeSignal = Observable.create(nativeGetFollowModeSignal(cPtr), FollowMode.class);
        this.statusSignal = Observable.create(nativeGetFollowStatusSignal(cPtr), FollowStatus.class);
        this.notificationSignal = Observable.create(nativeGetFollowNotificationSignal(cPtr), FollowNotification.class);
    }

    @Override
    public FollowMode getFollowMode() {
        // Queried from native code on each call rather than taken from modeSignal.
        return nativeGetFollowMode(cPtr);
    }

    @Override
    public NativeObservable<FollowMode> getFollowModeSignal() {
        return modeSignal;
    }

    @Override
    public FollowNotification getFollowNotification() {
        return nativeGetFollowNotification(cPtr);
    }

    @Override
    public NativeObservable<FollowNotification> getFollowNotificationSignal() {
        return notificationSignal;
    }

    @Override
    public FollowStatus getFollowStatus() {
        return nativeGetFollowStatus(cPtr);
    }

    @Override
    public NativeObservable<FollowStatus> getFollowStatusSignal() {
        return statusSignal;
    }

    @Override
    public String getRemoteSessionId() {
        return nativeGetRemoteSessionId(cPtr);
    }

    @Override
    public List<User> getUsers() {
        return nativeGetUsers(cPtr);
    }

    @Override
    public NativeObservable<List<User>> getUsersSignal() {
        return usersSignal;
    }

    @Override
    public FollowError goToIdleMode() {
        return nativeGoToIdleMode(cPtr);
    }

    @Override
    public FollowError handOverPresentation(User newPresenter) {
        return nativeHandOverPresentation(cPtr, newPresenter);
    }

    @Override
    public FollowError startFollowing() {
        return nativeStartFollowing(cPtr);
    }

    @Override
    public FollowError startPresenting() {
        return nativeStartPresenting(cPtr);
    }

    @Override
    public void waitingForPresentation(boolean isWaiting) {
        nativeWaitingForPresentation(cPtr, isWaiting);
    }

    /**
     * The signal natives return a raw native handle as a long, which the constructor turns into
     * observables; the other natives return Java objects directly.
     */
    private native long nativeGetUsersSignal(long cPtr);
    private native FollowMode nativeGetFollowMode(long cPtr);
    private native long nativeGetFollowModeSignal(long cPtr);
    private native FollowStatus nativeGetFollowStatus(long cPtr);
    private native long nativeGetFollowStatusSignal(long cPtr);
    private native FollowNotification nativeGetFollowNotification(long cPtr);
    private native long nativeGetFollowNotificationSignal(long cPtr);
    private native String nativeGetRemoteSessionId(long cPtr);

    private native List<User> nativeGetUsers(long cPtr);
    private native FollowError nativeGoToIdleMode(long cPtr);
    private native FollowError nativeStartPresenting(long cPtr);
    private native FollowError nativeStartFollowing(long cPtr);
    private native FollowError nativeHandOverPresentation(long cPtr, User newPresenter);
    private native void nativeWaitingForPresentation(long cPtr, boolean isWaiting);
}
