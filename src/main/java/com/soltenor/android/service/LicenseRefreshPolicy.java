/*
 * Gates license refreshes by time: shouldRefresh is true once refreshInterval milliseconds have
 * passed since the last reset. lastUpdateTime starts at zero, so the first check is due.
 */
package com.soltenor.android.service;

public class LicenseRefreshPolicy {

    private long lastUpdateTime;
    private long refreshInterval;

    public LicenseRefreshPolicy(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public boolean shouldRefresh() {
        return refreshInterval <= (System.currentTimeMillis() - lastUpdateTime);
    }

    public void reset() {
        lastUpdateTime = System.currentTimeMillis();
    }
}
