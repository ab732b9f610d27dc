package com.soltenor.android.core;

/**
 * This class wraps the function pointers of the data callback so you should be very careful using it
 * Never copy a NativeCallback object unless you have planned it very good. Are there enough arguments?
 * Is the response valid until the moment you invoke the callback? ...
 */
public class NativeCallback {

	public enum Error {
		NETWORK_ERROR,
		INTERNAL_ERROR
	}

	private long native_ptr;

	/**
	 * Wraps a native pointer; the constructor is private, so no Java code here creates one.
	 */
	private NativeCallback(long nativePtr) {
		this.native_ptr = nativePtr;
	}

	public void invoke(int requestId, HttpResponse response) {
		nativeCallback(native_ptr, requestId, response);
	}

	public void invoke(int requestId, Error error) {
		// Error codes are offset by 100, so NETWORK_ERROR sends 100 and INTERNAL_ERROR sends 101.
		// Reordering the enum changes the codes.
		nativeErrorCallback(native_ptr, requestId, error.ordinal() + 100);
	}

	private native void nativeErrorCallback(long nativePtr, int requestId, int errorId);

	private native void nativeCallback(long nativePtr, int requestId, HttpResponse response);

}
