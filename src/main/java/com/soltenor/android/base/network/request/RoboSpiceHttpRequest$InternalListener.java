/*
 * Relays RoboSpice results for the owning RoboSpiceHttpRequest to its handler, then clears
 * inProgress so that object accepts another request.
 */
package com.soltenor.android.base.network.request;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Deliver results of the {@link RoboSpiceHttpRequest$InternalRequest}.
 */
public final class RoboSpiceHttpRequest$InternalListener implements RequestListener<byte[]> {

    final RoboSpiceHttpRequest httpRequest;

    protected RoboSpiceHttpRequest$InternalListener(RoboSpiceHttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    @Override
    public void onRequestFailure(final SpiceException e) {
        httpRequest.handler.onRequestFailure(e);
        // Cleared only after the handler returns, so a handler that calls request on the same
        // object from inside this callback gets IllegalStateException.
        httpRequest.inProgress = false;
    }

    @Override
    public void onRequestSuccess(final byte[] result) {
        httpRequest.handler.onRequestSuccess(result);
        httpRequest.inProgress = false;
    }

}
