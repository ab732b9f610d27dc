/*
 * Turns a CompositeNativeObserver into an RxJava Observable. Each subscriber gets its own listener
 * that forwards values to onNext, and unsubscribing removes only that listener, leaving the
 * composite's native subscription open.
 */
package com.soltenor.android.core.observer;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public final class ObservableAdapter {
	public static <T> Observable<T> create(final CompositeNativeObserver<T> compositeNativeObserver) {
		return Observable.create(new Operator<T>(compositeNativeObserver));
	}

	private static final class Operator<T> implements Observable.OnSubscribe<T> {
		private final CompositeNativeObserver<T> compositeNativeObserver;

		public Operator(CompositeNativeObserver<T> compositeNativeObserver) {
			this.compositeNativeObserver = compositeNativeObserver;
		}

		@Override
		public void call(final Subscriber<? super T> subscriber) {
			final NativeObserver<T> observer = new NativeObserver<T>() {
				@Override
				public void onChange(T value) {
					subscriber.onNext(value);
				}
			};

			compositeNativeObserver.addObserver(observer);

			// Runs on unsubscribe and removes exactly this subscriber's listener; this operator
			// never calls onCompleted or onError.
			subscriber.add(Subscriptions.create(new Action0() {
				@Override
				public void call() {
					compositeNativeObserver.removeObserver(observer);
				}
			}));
		}
	}
}
