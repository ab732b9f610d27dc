/*
 * IOException subtype that AppStorage writers throw when a failure message contains ENOSPC,
 * wrapping the original failure as its cause.
 */
package com.soltenor.android.storage;

import java.io.IOException;

public class NotEnoughSpaceException extends IOException {
    public NotEnoughSpaceException(Throwable cause) {
        super(cause);
    }

    public NotEnoughSpaceException(String detailMessage) {
        super(detailMessage);
    }
}
