/*
 * Holds a native request id so Java code can report that request's outcome back to native code, as
 * either success with a payload string or failure.
 */
package com.soltenor.android.viewer.bindings;

public class NativeResourceEvents {

	private long requestId;

	public NativeResourceEvents(long requestId) {
		this.requestId = requestId;
	}

	public void success(String payload) {
		Success(requestId, payload);
	}

	public void failure() {
		Failure(requestId);
	}

	private native void Failure(long requestId);

	private native void Success(long requestId, String payload);
}
