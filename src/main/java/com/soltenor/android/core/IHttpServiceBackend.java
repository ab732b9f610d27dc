package com.soltenor.android.core;

/**
 * Used to implement HTTP requests that will be forwarded from the engine
 */
public interface IHttpServiceBackend {

	/**
	 * Returns a request id; the same id goes to the callback and to abortRequest.
	 */
	public int sendRequest(HttpRequest request, NativeCallback callback);
	public int downloadFile(HttpRequest request, String filePath, NativeCallback callback);
	public void abortRequest(int requestId);

}
