/*
 * Contract for running, downloading to a target path or aborting a NativeRequest.
 */
package com.soltenor.android.core;

public interface RequestInterface {
	void request(NativeRequest request);
	void download(NativeRequest request, String targetPath);
	void abort(NativeRequest request);
}
