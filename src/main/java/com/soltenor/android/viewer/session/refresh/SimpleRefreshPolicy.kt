/*
 * Keeps the last refresh time in memory starting at zero, so the first check is due. Later checks
 * wait the full interval.
 */
package com.soltenor.android.viewer.session.refresh

class SimpleRefreshPolicy(private val refreshInterval: Long) : RefreshPolicy {
    private var lastUpdateTime: Long = 0

    override fun markRefreshed() {
        lastUpdateTime = System.currentTimeMillis()
    }

    override fun shouldRefresh(): Boolean {
        return refreshInterval <= System.currentTimeMillis() - lastUpdateTime
    }

}
