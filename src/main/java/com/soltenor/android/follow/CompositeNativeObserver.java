/*
 * Fans each onChange call out to every registered NativeObserver. subscribe builds a composite and
 * passes it to the observable's setObserver, so several listeners can share that single observer
 * slot.
 */
package com.soltenor.android.follow;

import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.NativeObserver;

import java.util.ArrayList;
import java.util.List;

public final class CompositeNativeObserver<T> implements NativeObserver<T> {

    private final List<NativeObserver<T>> observers;

    public CompositeNativeObserver() {
        observers = new ArrayList<NativeObserver<T>>();
    }

    public static <T> CompositeNativeObserver<T> subscribe(NativeObservable<T> nativeObservable) {
        CompositeNativeObserver<T> observerManager = new CompositeNativeObserver<T>();
        nativeObservable.setObserver(observerManager);

        return observerManager;
    }

    /**
     * The list accepts duplicates, so an observer added twice is called twice per change, and one
     * remove drops a single occurrence.
     */
    public final boolean addObserver(NativeObserver<T> observer) {
        return observers.add(observer);
    }

    public final boolean removeObserver(NativeObserver<T> observer) {
        return observers.remove(observer);
    }

    @Override
    public final void onChange(T value) {
        // Iterating over a copy lets an observer add or remove observers, itself included, during
        // dispatch without a ConcurrentModificationException. Such changes take effect from the
        // next call.
        for (NativeObserver<T> observer : new ArrayList<NativeObserver<T>>(observers)) {
            observer.onChange(value);
        }
    }
}
