/*
 * Fetches the policy for a live meeting. It POSTs a form-encoded request to the meeting-policy URL
 * built from the token, adding the password only when one is given, and parses the space-separated
 * text reply into a MeetingPolicy.
 */
package com.soltenor.android.base.network.request;

import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.IHttpRequest.HttpRequestMethod;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.MeetingPolicy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MeetingPolicyRequest extends RoboSpiceServiceRequest<MeetingPolicy> {

	private final String token;
	private final String password;

	public MeetingPolicyRequest(String token, String password, ResourcePerformanceLogger performanceLogger) {
		super(MeetingPolicy.class, performanceLogger);
		this.token = token;
		this.password = password;
	}

	@Override
	public MeetingPolicy loadDataFromNetwork() throws IOException {
		Map<String, String> getPostParams = new HashMap<>();
		if (password != null && !password.isEmpty()) {
			getPostParams.put("password", password);
		}
		Map<String, String> headerParams = new HashMap<>();
		headerParams.put("Content-Type", "application/x-www-form-urlencoded");
		byte[] bytes = request(Service.LIVE_MEETING_POLICY.getUrl(token), HttpRequestMethod.POST, headerParams, getPostParams);
		// The reply is decoded with the platform default charset and split on single spaces. The
		// first field must be "OK"; otherwise the whole reply goes into the IOException message.
		String[] fields = new String(bytes).split(" ");
		if (!fields[0].equals("OK")) {
			throw new IOException(String.format("Server error %s", new String(bytes)));
		}
		MeetingPolicy policy = new MeetingPolicy();
		// The fields after "OK" map in order to policy, signature, hostname and upc; for example,
		// "OK p s h u" sets policy "p", signature "s", hostname "h" and upc "u".
		policy.setPolicy(fields[1]);
		policy.setSignature(fields[2]);
		policy.setHostname(fields[3]);
		policy.setUpc(fields[4]);
		return policy;
	}

}
