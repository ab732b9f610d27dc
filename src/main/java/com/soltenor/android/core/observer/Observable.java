/*
 * Java wrapper over a native value held at cPtr. Every native call passes that pointer with a type
 * index resolved once from the value class, and addObserver returns the handle that removeObserver
 * later needs.
 */
package com.soltenor.android.core.observer;

import java.util.List;

public final class Observable<T> implements NativeObservable<T> {
	public static <T> Observable<T> create(long cPtr, Class<T> clazz) {
		return new Observable<T>(cPtr, clazz);
	}

	// List-typed values: the native type index is looked up from the list class
	@SuppressWarnings("unchecked")
	public static <T, U extends List<T>> Observable<List<T>> createForList(long cPtr, Class<U> clazz) {
		// Only the static type changes; the instance is built with class U and then cast to a list
		// of T.
		return (Observable<List<T>>) new Observable<U>(cPtr, clazz);
	}

	private final long cPtr;
	private final int typeIndex;

	private Observable(long cPtr, Class<?> clazz) {
		this.cPtr = cPtr;
		// Resolved once here so each later native call passes an int instead of the class.
		typeIndex = nativeGetIndexOf(clazz);
	}

	@Override
	public int addObserver(NativeObserver<T> observer, boolean replay) {
		return nativeAddObserver(cPtr, observer, typeIndex, replay);
	}

	@Override
	public T getValue() {
		@SuppressWarnings("unchecked")

		T result = (T) nativeGetValue(cPtr, typeIndex);
		return result;
	}

	@Override
	public void removeObserver(int handle) {
		nativeRemoveObserver(cPtr, handle, typeIndex);
	}

	@Override
	public int addObserver(NativeObserver<T> observer) {
		// Defaults replay to false.
		return addObserver(observer, false);
	}

	private native int nativeAddObserver(long cPtr, Object observer, int typeIndex, boolean replay);

	private static native int nativeGetIndexOf(Class<?> clazz);

	private native Object nativeGetValue(long cPtr, int typeIndex);

	private native void nativeRemoveObserver(long cPtr, int handle, int typeIndex);
}
