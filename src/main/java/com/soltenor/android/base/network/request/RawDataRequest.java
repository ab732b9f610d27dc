/*
 * Downloads a URL straight into a local file with a GET, using its own StandardHttpRequest rather
 * than the inherited helpers, and reports success as Boolean true.
 */
package com.soltenor.android.base.network.request;

import com.soltenor.android.base.logging.ResourcePerformanceLogger;
import com.soltenor.android.base.network.IHttpRequest.HttpRequestMethod;

import java.io.IOException;

public class RawDataRequest extends RoboSpiceServiceRequest<Boolean> {

    private String url;
    private String filename;
    private ResourcePerformanceLogger performanceLogger;

    public RawDataRequest(String url, String filename, ResourcePerformanceLogger performanceLogger) {
        super(Boolean.class, performanceLogger);
        this.url = url;
        this.filename = filename;
        this.performanceLogger = performanceLogger;
    }

    @Override
    public Boolean loadDataFromNetwork() throws IOException {
        StandardHttpRequest httpRequest = new StandardHttpRequest(performanceLogger);
        try {
            httpRequest.requestFile(url, HttpRequestMethod.GET, null, null, filename, 0);
        } finally {
            // Runs even when the download throws, so the connection is closed on both paths. The
            // exception still propagates, so true is returned only after a completed download.
            httpRequest.closeConnection();
        }
        return Boolean.valueOf(true);
    }
}
