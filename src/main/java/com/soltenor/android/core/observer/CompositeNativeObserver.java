/*
 * Fans one native subscription out to many Java listeners: construction registers this object with
 * the observable and keeps the handle. onChange forwards each value to every listener added, and
 * unsubscribe drops the listeners and returns the handle.
 */
package com.soltenor.android.core.observer;

import java.util.ArrayList;
import java.util.List;

public final class CompositeNativeObserver<T> implements NativeObserver<T> {
	public static <T> CompositeNativeObserver<T> subscribe(NativeObservable<T> observable) {
		return new CompositeNativeObserver<T>(observable);
	}

	private final List<NativeObserver<T>> observers = new ArrayList<NativeObserver<T>>();
	private NativeObservable<T> observable;
	private int observerHandle;

	CompositeNativeObserver(NativeObservable<T> observable) {
		this.observable = observable;
		observerHandle = observable.addObserver(this);
	}

	public boolean addObserver(NativeObserver<T> observer) {
		return observers.add(observer);
	}

	@Override
	public void onChange(T value) {
		// Iterating a copy lets a listener add or remove observers during the callback without a
		// ConcurrentModificationException.
		for (NativeObserver<T> observer : new ArrayList<NativeObserver<T>>(observers)) {
			observer.onChange(value);
		}
	}

	public boolean removeObserver(NativeObserver<T> observer) {
		return observers.remove(observer);
	}

	public void unsubscribe() {
		// The null check makes repeated calls harmless.
		if (observable != null) {
			observers.clear();
			observable.removeObserver(observerHandle);
			observable = null;
		}
	}
}
