package com.soltenor.android.base.network.request;

import com.octo.android.robospice.SpiceManager;
import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.IHttpRequest;
import com.soltenor.android.base.network.IHttpRequestHandler;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Execute a {@link IHttpRequest} through an Android Service running with a RoboSpice manager/listener.
 * <p/>
 * When constructed, its <i>spiceManager</i> must be provided, and initialized. From then on, using the
 * request method its possible to make an HTTP request.
 */
public class RoboSpiceHttpRequest implements IHttpRequest {

    private static final Logger LOG = LoggerFactory.getLogger(RoboSpiceHttpRequest.class);

    SpiceManager spiceManager;
    ResourcePerformanceLogger performanceLogger;

    String url;
    IHttpRequest.HttpRequestMethod method;
    Map<String, String> headers;
    Map<String, String> parameters;
    IHttpRequestHandler handler;
    /**
     * Set by request and cleared by the listener after the handler has run, so one instance
     * carries only one request at a time.
     */
    boolean inProgress;

    public RoboSpiceHttpRequest(SpiceManager spiceManager,
                                ResourcePerformanceLogger performanceLogger) {
        this.spiceManager = spiceManager;
        this.performanceLogger = performanceLogger;
    }

    @Override
    public void request(String url, IHttpRequest.HttpRequestMethod method, Map<String, String> headers, Map<String, String> parameters, IHttpRequestHandler handler) {
        // A second call before the listener has delivered throws instead of overwriting the fields
        // the running request still reads.
        if (inProgress) {
            throw new IllegalStateException("Request in progress");
        }
        inProgress = true;

        // The arguments are kept on this instance because the inner request reads them when it
        // runs, not here.
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.parameters = parameters;
        this.handler = handler;

        // -1: cached results are always treated as expired
        spiceManager.execute(new RoboSpiceHttpRequest$InternalRequest(this), null, -1L, new RoboSpiceHttpRequest$InternalListener(this));
    }

}
