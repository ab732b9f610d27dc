/*
 * Tracks the time of the last reset and reports when at least the interval has passed since then.
 */
package com.soltenor.android.viewer.session;

/**
 * Decides when the license should be refreshed.
 */
public class LicenseRefreshPolicy {

    private long lastUpdateTime;
    private long refreshInterval;

    public LicenseRefreshPolicy(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * lastUpdateTime starts at 0, so this is true before the first reset. With an interval of
     * 60000 and a reset at t, it turns true again at t+60000.
     */
    public boolean shouldRefresh() {
        return refreshInterval <= System.currentTimeMillis() - lastUpdateTime;
    }

    public void reset() {
        lastUpdateTime = System.currentTimeMillis();
    }
}
