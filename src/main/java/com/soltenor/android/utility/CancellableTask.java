package com.soltenor.android.utility;

/**
 * A Runnable that remembers being cancelled; run() checks isCancelled itself.
 */
public abstract class CancellableTask implements Runnable, Cancellable {

    private volatile boolean cancelled;

    @Override
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
