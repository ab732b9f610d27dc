/*
 * Runs GET requests for native code through a Java HttpClient and sends each result back by
 * request id. Results reach native code only while cPtr is nonzero, as set by bindNativeImpl.
 */
package com.soltenor.android.live;

import java.util.Map;

final class NativeHttpClient {
    private long cPtr;

    private final HttpClient httpClient;

    NativeHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    private void bindNativeImpl(long cPtr) {
        this.cPtr = cPtr;
    }

    private void unbindNativeImpl() {
        this.cPtr = 0;
    }

    /**
     * requestId is passed back unchanged so native code can match the response to its request.
     */
    void get(String url, Map<String, String> headers, Map<String, String> params, final int requestId) {
        httpClient.get(url, headers, params, new HttpClient.Callback() {
            @Override
            public void onResponse(int statusCode, String body) {
                // cPtr is read when the response arrives, not when the request starts, so results
                // that come after unbindNativeImpl are dropped.
                if (cPtr != 0) {
                    dispatchResponse(cPtr, requestId, statusCode, body);
                }
            }

            @Override
            public void onFailure() {
                if (cPtr != 0) {
                    dispatchFailure(cPtr, requestId);
                }
            }
        });
    }

    private native void dispatchResponse(long ptr, int requestId, int statusCode, String data);
    private native void dispatchFailure(long ptr, int requestId);
}
