package com.soltenor.android.live;

import java.util.Map;

/**
 * Transport the native session uses for backend requests. Each request's outcome comes back
 * through Callback, and NativeHttpClient passes it on to native code by request id.
 */
public interface HttpClient {
    interface Callback {
        /**
         * Returns with the received response.
         *
         * @param statusCode Status code.
         * @param body The body from the response
         */
        public void onResponse(int statusCode, String body);

        /**
         * Returns with failure.
         */
        public void onFailure();
    }
    /**
     * Executes a GET request asynchronously. The caller should implement the Callback interface to receive
     * the result.
     *
     * @param url The URL to send GET request.
     * @param headers HTTP headers to add to the request.
     * @param params HTTP parameters to add to the request.
     * @param callback Callback to send the result to.
     */
    void get(String url, Map<String, String> headers, Map<String, String> params, Callback callback);
}
