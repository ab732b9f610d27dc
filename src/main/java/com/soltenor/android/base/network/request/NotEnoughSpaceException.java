/*
 * An IOException subtype that wraps a cause, thrown by AppStorage writes when the error message
 * contains ENOSPC.
 */
package com.soltenor.android.base.network.request;

import java.io.IOException;

public class NotEnoughSpaceException extends IOException {
    public NotEnoughSpaceException(final Throwable cause) {
        super(cause);
    }
}
