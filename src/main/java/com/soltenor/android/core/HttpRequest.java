/*
 * Holds the URL, method, headers and body of an HTTP request. The only constructor is private, and
 * the getters return the stored map and array references as given.
 */
package com.soltenor.android.core;

import java.util.Map;

public class HttpRequest {
	public enum Method {
		GET,
		POST
	}

	private Map<String, String> mHeaders;
	private byte[] mRequestBody;
	private Method mMethod;
	private String mUrl;

	private HttpRequest(
			String url,
			Method method,
			Map<String, String> headers,
			byte[] body) {

		mUrl = url;
		mMethod = method;
		mHeaders = headers;
		mRequestBody = body;
	}

	public Map<String, String> getHeaders() {
		return mHeaders;
	}

	public Method getMethod() {
		return mMethod;
	}

	public byte[] getRequestBody() {
		return mRequestBody;
	}

	public String getUrl() {
		return mUrl;
	}
}
