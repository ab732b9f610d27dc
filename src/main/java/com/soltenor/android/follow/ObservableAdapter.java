/*
 * Turns a CompositeNativeObserver into a stream source. Each run of Operator.call registers a
 * fresh NativeObserver that forwards every value to that subscriber. It also hands the subscriber
 * an action whose call unregisters that same observer again.
 */
package com.soltenor.android.follow;

import com.soltenor.android.core.observer.NativeObserver;

import rx.a_2;
import rx.b.b;
import rx.g_2;
import rx.h.g;

public final class ObservableAdapter {
    public static <T> a_2<T> create(CompositeNativeObserver<T> compositeNativeObserver) {
        return a_2.a(new Operator<T>(compositeNativeObserver));
    }

    static final class Operator<T> implements b<T> {

        final CompositeNativeObserver<T> compositeNativeObserver;

        public Operator(CompositeNativeObserver<T> compositeNativeObserver) {
            this.compositeNativeObserver = compositeNativeObserver;
        }

        @Override
        public final void call(final g_2<? super T> subscriber) {
            // One forwarding observer is created per subscriber and held in a final local, so the
            // removal action below can refer to the same instance.
            final NativeObserver<T> observer = new NativeObserver<T>() {
                @Override
                public void onChange(T value) {
                    subscriber.a(value);
                }
            }
            ;
            compositeNativeObserver.addObserver(observer);
            subscriber.a(g.a(new rx.b.a_2() {
                @Override
                public void call() {
                    compositeNativeObserver.removeObserver(observer);
                }
            }));
        }
    }
}
