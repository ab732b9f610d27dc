/*
 * Base for RoboSpice requests that do blocking HTTP work. Subclasses implement loadDataFromNetwork
 * and call get, post or request. Each of those creates a fresh StandardHttpRequest, runs it
 * synchronously on the calling thread and disconnects it in a finally block. Because every call
 * has its own StandardHttpRequest, one request object can make several HTTP calls in a row with no
 * connection state shared between them.
 */
package com.soltenor.android.base.network.request;

import com.octo.android.robospice.request.SpiceRequest;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.IHttpRequest;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RoboSpiceServiceRequest<T> extends SpiceRequest<T> {

    private static final Logger LOG = LoggerFactory.getLogger(RoboSpiceServiceRequest.class);
    private ResourcePerformanceLogger performanceLogger;

    public RoboSpiceServiceRequest(Class<T> clazz, ResourcePerformanceLogger performanceLogger) {
        super(clazz);
        this.performanceLogger = performanceLogger;
    }

    protected final byte[] get(String url) throws IOException {
        return request(url, IHttpRequest.HttpRequestMethod.GET);
    }

    protected final byte[] post(String url, Map<String, String> params) throws IOException {
        // Headers are null, so no extra request properties are set; params become the form-encoded
        // body instead of a query string.
        return request(url, IHttpRequest.HttpRequestMethod.POST, null, params);

    }

    /**
     * Like request, this closes the connection in finally, so it is released even when the POST
     * throws. A leading '?' on postData is not sent.
     */
    public byte[] post(String url, Map<String, String> headers, String postData) throws IOException {
        LOG.debug("Request sent to {}", url);
        byte[] result;
        StandardHttpRequest streamer = new StandardHttpRequest(performanceLogger);
        try {
            result = streamer.requestSyncPost(url, headers, postData);
            LOG.debug("Response arrived for request {}", url);
        } finally {
            streamer.closeConnection();
        }
        return result;
    }

    protected final byte[] request(String url, IHttpRequest.HttpRequestMethod method) throws IOException {
        // Null headers and params mean no extra request properties and no parameters in either the
        // URL or the body.
        return request(url, method, null, null);
    }

    protected final byte[] request(String url, IHttpRequest.HttpRequestMethod method, Map<String, String> headers, Map<String, String> params) throws IOException {
        LOG.debug("Request sent to {}", url);
        StandardHttpRequest streamer = new StandardHttpRequest(performanceLogger);
        byte[] response;
        try {
            response = streamer.requestSync(url, method, headers, params);
        } finally {
            streamer.closeConnection();
        }
        // Logged only on success; an IOException from requestSync passes through after the finally
        // block has disconnected.
        LOG.debug("Response arrived for request {}", url);
        return response;
    }

}
