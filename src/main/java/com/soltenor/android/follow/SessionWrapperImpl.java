/*
 * Bridges a native Session into RxJava and gives callers streams that outlive any one session.
 * bind subscribes to each of the session's four native signals through CompositeNativeObserver,
 * adapts each into an rx Observable, and pipes it into a BehaviorSubject held for the wrapper's
 * lifetime; unbind cancels both layers and clears the session. While no session is bound, each
 * value getter and FollowError action returns a fixed default and waitingForPresentation does
 * nothing.
 */
package com.soltenor.android.follow;

import com.soltenor.android.core.observer.CompositeNativeObserver;
import com.soltenor.android.core.observer.ObservableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class SessionWrapperImpl implements SessionWrapper {

    /**
     * BehaviorSubjects replay their latest value to new subscribers, so a listener that subscribes
     * after bind still gets SESSION_BOUND and the latest value each stream has received.
     */
    private BehaviorSubject<Integer> bindStatusPublisher = BehaviorSubject.create();
    private BehaviorSubject<List<User>> usersPublisher = BehaviorSubject.create();
    private BehaviorSubject<FollowStatus> statusPublisher = BehaviorSubject.create();
    private BehaviorSubject<FollowMode> modePublisher = BehaviorSubject.create();
    private BehaviorSubject<FollowNotification> notificationPublisher = BehaviorSubject.create();

    private Session session;
    /**
     * Track what bind creates, four entries in each list per bind, so unbind can cancel and clear
     * them.
     */
    private List<CompositeNativeObserver<?>> compositeNativeObservers = new ArrayList<>();
    private List<Subscription> publishSubscriptions = new ArrayList<>();

    @Override
    public void bind(Session session) {
        this.session = session;

        // users
        CompositeNativeObserver usersObserver = CompositeNativeObserver.subscribe(session.getUsersSignal());
        compositeNativeObservers.add(usersObserver);
        Observable<List<User>> usersObservable = ObservableAdapter.create(usersObserver);
        // Subscribing with the subject makes it the observer, so each item the adapted stream
        // emits is pushed into usersPublisher; the returned Subscription is kept for unbind.
        publishSubscriptions.add(usersObservable.subscribe(usersPublisher));

        // follow status
        CompositeNativeObserver statusObserver = CompositeNativeObserver.subscribe(session.getFollowStatusSignal());
        compositeNativeObservers.add(statusObserver);
        Observable<FollowStatus> statusObservable = ObservableAdapter.create(statusObserver);
        publishSubscriptions.add(statusObservable.subscribe(statusPublisher));

        // follow mode
        CompositeNativeObserver modeObserver = CompositeNativeObserver.subscribe(session.getFollowModeSignal());
        compositeNativeObservers.add(modeObserver);
        Observable<FollowMode> modeObservable = ObservableAdapter.create(modeObserver);
        publishSubscriptions.add(modeObservable.subscribe(modePublisher));

        // follow notification
        CompositeNativeObserver notificationObserver = CompositeNativeObserver.subscribe(session.getFollowNotificationSignal());
        compositeNativeObservers.add(notificationObserver);
        Observable<FollowNotification> notificationObservable = ObservableAdapter.create(notificationObserver);
        publishSubscriptions.add(notificationObservable.subscribe(notificationPublisher));

        // finally notify listeners that we have bound to the session
        bindStatusPublisher.onNext(SESSION_BOUND);
    }

    @Override
    public Observable<Integer> getBindStatusSignal() {
        return bindStatusPublisher;
    }

    @Override
    public FollowMode getFollowMode() {
        // With no session the wrapper answers with defaults: IDLE here, then EMPTY, NOT_CONNECTED,
        // an empty string, an immutable empty user list, and NO_ERROR for the actions.
        return session != null ? session.getFollowMode() : FollowMode.IDLE;
    }

    @Override
    public FollowNotification getFollowNotification() {
        return session != null ? session.getFollowNotification() : FollowNotification.EMPTY;
    }

    @Override
    public FollowStatus getFollowStatus() {
        return session != null ? session.getFollowStatus() : FollowStatus.NOT_CONNECTED;
    }

    @Override
    public Observable<FollowMode> getModeSignal() {
        return modePublisher;
    }

    @Override
    public Observable<FollowNotification> getNotificationSignal() {
        return notificationPublisher;
    }

    @Override
    public String getRemoteSessionId() {
        return session != null ? session.getRemoteSessionId() : "";
    }

    @Override
    public Observable<FollowStatus> getStatusSignal() {
        return statusPublisher;
    }

    @Override
    public List<User> getUsers() {
        return session != null ? session.getUsers() : Collections.<User>emptyList();
    }

    @Override
    public Observable<List<User>> getUsersSignal() {
        return usersPublisher;
    }

    @Override
    public FollowError goToIdleMode() {
        return session != null ? session.goToIdleMode() : FollowError.NO_ERROR;
    }

    @Override
    public FollowError handOverPresentation(User newPresenter) {
        return session != null ? session.handOverPresentation(newPresenter) : FollowError.NO_ERROR;
    }

    @Override
    public FollowError startFollowing() {
        return session != null ? session.startFollowing() : FollowError.NO_ERROR;
    }

    @Override
    public FollowError startPresenting() {
        return session != null ? session.startPresenting(): FollowError.NO_ERROR;
    }

    @Override
    public void unbind() {
        // Guarding on session makes a second unbind, or one before any bind, do nothing and emit
        // no SESSION_UNBOUND.
        if (session != null) {
            // The rx links into the subjects are cut first, then the native observers, and both
            // lists are cleared so a later bind starts from empty lists.
            for(Subscription signal : publishSubscriptions) {
                signal.unsubscribe();
            }
            publishSubscriptions.clear();
            for(CompositeNativeObserver<?> compositeObserver : compositeNativeObservers) {
                compositeObserver.unsubscribe();
            }
            compositeNativeObservers.clear();
            session = null;
            // The subjects are not completed, so subscribers stay attached and receive values
            // again after the next bind; until then they keep replaying the last value from the
            // old session.
            bindStatusPublisher.onNext(SESSION_UNBOUND);
        }
    }


    @Override
    public void waitingForPresentation(boolean isWaiting) {
        if (session != null) session.waitingForPresentation(isWaiting);
    }
}
