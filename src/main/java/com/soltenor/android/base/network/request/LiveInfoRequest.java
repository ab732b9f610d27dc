/*
 * Looks up live-session information for a session name. It sends a GET whose query carries the
 * URL-encoded name and binds the JSON reply to LiveInfoResponse.
 */
package com.soltenor.android.base.network.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.model.LiveInfoResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LiveInfoRequest extends RoboSpiceServiceRequest<LiveInfoResponse> {

    /**
     * Used only in the query string; it is encoded as UTF-8 before formatting.
     */
    final private String sessionName;

    public LiveInfoRequest(String sessionName, ResourcePerformanceLogger performanceLogger) {
        super(LiveInfoResponse.class, performanceLogger);
        this.sessionName = sessionName;
    }

    @Override
    public LiveInfoResponse loadDataFromNetwork() throws IOException {
        Map<String, String> getPostParams = new HashMap<>();
        getPostParams.put("username", sessionName);

        // The session name is URL-encoded and placed in the query string. For example, "abc" gives the
        // LIVE_INFO URL followed by "?username=abc".
        byte[] bytes = get(Service.LIVE_INFO.getUrl() + getParams(URLEncoder.encode(sessionName, "UTF-8")));
        return new ObjectMapper().readValue(bytes, LiveInfoResponse.class);
    }

    /**
     * Receives a value the caller has already encoded and only formats it; for example, "a b"
     * arrives as "a+b" and yields "?username=a+b".
     */
    private String getParams(String sessionName) {
        return String.format("?username=%s", sessionName);
    }

}
