/*
 * Base RxJava subscriber that ignores completion and sends every error to CrashReporterFacade, so
 * subclasses implement only onNext.
 */
package com.soltenor.android.viewer;

import com.soltenor.android.viewer.utils.CrashReporterFacade;

import rx.Subscriber;

public abstract class SubscriberWithErrorReporting<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        CrashReporterFacade.logException(e);
    }

    @Override
    public abstract void onNext(T t);
}
