package com.soltenor.android.viewer.bindings;

/**
 * Callback for the progress of a resource loaded asynchronously.
 */
public interface AsyncResourceHandler {
    /**
     * Sets the maximum progress value.
     */
    void setProgressMax(int value);

    /**
     * Sets the current progress value.
     */
    void setProgressValue(int value);
}
