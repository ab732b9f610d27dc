package com.soltenor.android.utility;

/**
 * Work that can be stopped before it finishes.
 */
public interface Cancellable {
    void cancel();
}
