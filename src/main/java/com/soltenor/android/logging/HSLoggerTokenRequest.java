/*
 * Fetches a logging service token synchronously by sending a GET request to the log-token service
 * with the auth cookie in the Cookie header. The reply body is decoded as UTF-8 and turned into a
 * ServiceToken. Any failure returns null instead of throwing, and the connection is closed in
 * every case.
 */
package com.soltenor.android.logging;

import com.soltenor.android.base.model.ServiceToken;
import com.soltenor.android.base.network.IHttpRequest;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.StandardHttpRequest;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Map;

public class HSLoggerTokenRequest {
	private static final String COOKIE_HEADER_NAME = "Cookie";

	public static ServiceToken getToken(HttpCookie authCookie) {
		StandardHttpRequest request = new StandardHttpRequest(null);
		ServiceToken serviceToken = null;
		try {
			Map<String, String> additionalHeaders = new HashMap<>();
			// A null cookie still sends a header, with the value "-".
			String cookieStringHeaderValue = (authCookie != null ? authCookie.toString() : "-");
			additionalHeaders.put(COOKIE_HEADER_NAME, cookieStringHeaderValue);

			byte[] responseBytes = request.requestSync(
					Service.LOG_TOKEN.getUrl(),
					IHttpRequest.HttpRequestMethod.GET,
					additionalHeaders,
					null);
			String token = new String(responseBytes, "UTF-8");
			serviceToken = ServiceToken.valueOf(token);
		} catch (Exception e) {
		} finally {
			request.closeConnection();
		}
		return serviceToken;
	}
}
