package com.soltenor.android.core.observer;

import rx.a_2;
import rx.e_2;
import rx.subscriptions.d_2;

public final class ObservableAdapter {
	public static <T> a_2<T> create(final CompositeNativeObserver<T> compositeNativeObserver) {
		return a_2.e(new Operator<T>(compositeNativeObserver));
	}

	private static final class Operator<T> implements a_2.a_3<T> {
		private final CompositeNativeObserver<T> compositeNativeObserver;

		public Operator(CompositeNativeObserver<T> compositeNativeObserver) {
			this.compositeNativeObserver = compositeNativeObserver;
		}

		@Override
		public void call(final e_2<? super T> subscriber) {
			// Each subscriber gets its own wrapper, so removing it detaches that subscriber alone.
			final NativeObserver<T> observer = new NativeObserver<T>() {
				@Override
				public void onChange(T value) {
					subscriber.onNext(value);
				}
			};

			compositeNativeObserver.addObserver(observer);

			// Only the wrapper is removed here; the composite's native registration stays until
			// unsubscribe is called on it.
			subscriber.add(d_2.a(new rx.functions.a_2() {
				@Override
				public void call() {
					compositeNativeObserver.removeObserver(observer);
				}
			}));
		}
	}
}
