/*
 * Declares a callback for reporting one loaded resource's timing and size.
 */
package com.soltenor.android.base.logging;

public interface ResourcePerformanceLogger {
    void logResource(String resourceUrl, String screenName, String resourceType, long loadingTimestamp, long sizeInKb);
}
