/*
 * Fetches the raw response bytes on RoboSpice's worker, reading url, method, headers and
 * parameters from the owning RoboSpiceHttpRequest when the work runs, not when it was queued.
 */
package com.soltenor.android.base.network.request;

import java.io.IOException;

/**
 * Execute the HTTP request in RoboSpice request style.
 */
public class RoboSpiceHttpRequest$InternalRequest extends RoboSpiceServiceRequest<byte[]> {

    final RoboSpiceHttpRequest httpRequest;

    public RoboSpiceHttpRequest$InternalRequest(RoboSpiceHttpRequest httpRequest) {
        super(byte[].class, httpRequest.performanceLogger);
        this.httpRequest = httpRequest;
    }

    @Override
    public byte[] loadDataFromNetwork() throws IOException {
        return request(
                httpRequest.url,
                httpRequest.method,
                httpRequest.headers,
                httpRequest.parameters);
    }

}
