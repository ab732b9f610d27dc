/*
 * Bridges native HTTP calls to RoboSpiceHttpRequest. The public request wraps the native callback
 * in a NativeHttpRequestHandler, turns the method string into a request method, and hands off to a
 * new RoboSpiceHttpRequest built on the shared spiceManager. Anything thrown before or during that
 * hand-off, including an unsupported method, is reported through the same handler, so the callback
 * receives a 500.
 */
package com.soltenor.android.viewer;

import com.octo.android.robospice.a_2;
import com.soltenor.android.base.network.IHttpRequest;
import com.soltenor.android.base.network.IHttpRequestHandler;
import com.soltenor.android.base.network.request.RoboSpiceHttpRequest;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.viewer.bindings.JVMHost$NativeRequest;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NativeHttpService {
    static final Logger LOG = LoggerFactory.getLogger(NativeHttpService.class);

    private final a_2 mSpiceManager;

    public NativeHttpService(a_2 spiceManager) {
        this.mSpiceManager = spiceManager;
    }

    private static IHttpRequest.HttpRequestMethod getMethodFromString(String method) throws NoSuchMethodException {
        // Exact, case-sensitive match. "get" or "PUT" throws NoSuchMethodException, and a null
        // method throws NullPointerException, which the generic catch in request handles.
        if (method.equals("GET")) {
            return IHttpRequest.HttpRequestMethod.GET;
        } else if (method.equals("POST")) {
            return IHttpRequest.HttpRequestMethod.POST;
        }
        throw new NoSuchMethodException(method);
    }

    public void request(String url, String method, Map<String, String> headers, Map<String, String> postValues, JVMHost$NativeRequest callback) {
        IHttpRequestHandler requestHandler = new NativeHttpService$NativeHttpRequestHandler(callback);
        try {
            request(url, getMethodFromString(method), headers, postValues, requestHandler);
        } catch (NoSuchMethodException e) {
            // Caught separately from the generic case only to log a distinct message; both end in
            // the same failure response.
            LOG.error("Unsupported method {}", e);
            requestHandler.onRequestFailure(e);
        } catch (Exception e) {
            LOG.error("Exception {}", e);
            requestHandler.onRequestFailure(e);
        }
    }

    private void request(String url, IHttpRequest.HttpRequestMethod method, Map<String, String> headers,
                         Map<String, String> postValues, IHttpRequestHandler requestHandler) {
        // A new request object is created per call; only the spiceManager is shared.
        RoboSpiceHttpRequest httpRequest = new RoboSpiceHttpRequest(mSpiceManager, UserLogging.getResourcePerfLogger());
        httpRequest.request(url, method, headers, postValues, requestHandler);
    }

}
