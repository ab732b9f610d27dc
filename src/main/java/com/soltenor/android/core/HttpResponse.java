/*
 * Holds a status code and optional body bytes; the one-argument constructor leaves data null.
 */
package com.soltenor.android.core;

public class HttpResponse {


	public HttpResponse(int response_code) {
		this.response_code = response_code;

	}
	public HttpResponse(int response_code, byte[] data) {
		this.response_code = response_code;
		this.data = data;
	}

	private int response_code = 0;

	private byte[] data;
}
