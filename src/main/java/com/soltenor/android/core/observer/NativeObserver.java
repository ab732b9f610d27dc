/*
 * Callback that receives each new value from a NativeObservable.
 */
package com.soltenor.android.core.observer;

public interface NativeObserver<T> {
	public void onChange(T value);
}
