package com.soltenor.android.logging;

/**
 * Logs the load timing of a resource.
 */
public interface ResourcePerformanceLogger {
    /**
     * The timestamps are passed as given; this interface enforces no unit and no ordering between
     * them.
     */
    void logResource(
        String resourceType,
        String resourceName,
        String parentPresentationId,
        long loadTimestamp,
        long loadFinishedTimestamp
    );
}
