/*
 * Wraps a RoboSpice listener so that results arriving after cancelRequest are dropped instead of
 * forwarded. Until then, both success and failure pass straight through to the wrapped listener.
 */
package com.soltenor.android.base.network;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class CancelableRequestListener<T> implements RequestListener<T> {

    private final RequestListener<T> requestListener;
    /**
     * Volatile, so a cancel made on one thread is seen by the thread that delivers the callback;
     * once set, it is never cleared.
     */
    private volatile boolean requestCancelled;

    public CancelableRequestListener(RequestListener<T> requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        if (!requestCancelled) {
            requestListener.onRequestFailure(spiceException);
        }
    }

    @Override
    public void onRequestSuccess(T result) {
        if (!requestCancelled) {
            requestListener.onRequestSuccess(result);
        }
    }

    public void cancelRequest() {
        requestCancelled = true;
    }
}
