/*
 * Logs in with a username and password. Both are sent as POST parameters to the login endpoint
 * along with a fixed main_version value, and the JSON reply is bound to LoginResponse.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.LoginResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends RoboSpiceServiceRequest<LoginResponse> {

	/**
	 * Stored as given and sent unchanged; HashMap accepts null, so a null value is put into the
	 * parameter map as null.
	 */
	private String mUsername;
	private String mPassword;

	public LoginRequest(String username, String password, ResourcePerformanceLogger performanceLogger) {
		super(LoginResponse.class, performanceLogger);
		mUsername = username;
		mPassword = password;
	}

	@Override
	public LoginResponse loadDataFromNetwork() throws IOException {
		Map<String, String> getPostParams = new HashMap<>();
		getPostParams.put("username", mUsername);
		getPostParams.put("password", mPassword);
		getPostParams.put("main_version", "0");
		byte[] bytes = post(Service.LOGIN.getUrl(), getPostParams);
		return new ObjectMapper().readValue(bytes, LoginResponse.class);
	}
}
