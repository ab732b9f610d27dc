/*
 * Value source whose observers are registered, and later removed, by an int handle.
 */
package com.soltenor.android.core.observer;

public interface NativeObservable<T> {
	public int addObserver(NativeObserver<T> observer);

	public int addObserver(NativeObserver<T> observer, boolean replay);

	public T getValue();

	public void removeObserver(int handle);
}
