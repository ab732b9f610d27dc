/*
 * Exchanges a Facebook access token for a LoginResponse. The token is sent as the access_token
 * parameter of a POST to the Facebook login endpoint, and the JSON reply is bound straight to
 * LoginResponse.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.LoginResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FacebookLoginRequest extends RoboSpiceServiceRequest<LoginResponse> {

    private String loginToken;

    public FacebookLoginRequest(String token, ResourcePerformanceLogger performanceLogger) {
        super(LoginResponse.class, performanceLogger);
        this.loginToken = token;
    }

    @Override
    public LoginResponse loadDataFromNetwork() throws IOException {
        Map<String, String> getPostParams = new HashMap<>();
        getPostParams.put("access_token", loginToken);
        ObjectMapper mapper = new ObjectMapper();
        byte[] data = post(Service.FACEBOOK_LOGIN.getUrl(), getPostParams);

        // Jackson parse and mapping errors are IOExceptions, so they reach the caller through the
        // declared throws clause.
        return mapper.readValue(data, LoginResponse.class);
    }

}
