/*
 * Holds one HTTP request handed to Java: a handler reads the URL, method, headers and body, then
 * calls completeRequest or completeDownload, which send the stored id and the result to a native
 * callback.
 */
package com.soltenor.android.core;

import java.util.Map;

public class NativeRequest {
	public enum Method {
		GET,
		POST
	}

	private long mId;
	private String mUrl;
	private Method mMethod;
	private Map<String, String> mHeaders;
	private byte[] mRequestBody;

	/**
	 * The constructor is private and nothing here creates instances. The id has no getter and goes
	 * only to the two native callbacks.
	 */
	private NativeRequest(long id, String url, Method method, Map<String, String> headers, byte[] requestBody) {
		mId = id;
		mUrl = url;
		mMethod = method;
		mHeaders = headers;
		mRequestBody = requestBody;
	}

	public String getUrl() {
		return mUrl;
	}

	public Method getMethod() {
		return mMethod;
	}

	public Map<String, String> getHeaders() {
		return mHeaders;
	}

	public byte[] getRequestBody() {
		return mRequestBody;
	}

	public void completeDownload(int statusCode, String filePath, String error) {
		nativeDownloadResponse(mId, statusCode, filePath, error);
	}

	public void completeRequest(int statusCode, String response, String error) {
		nativeRequestResponse(mId, statusCode, response, error);
	}

	private native void nativeDownloadResponse(long id, int statusCode, String filePath, String error);

	private native void nativeRequestResponse(long id, int statusCode, String response, String error);
}
