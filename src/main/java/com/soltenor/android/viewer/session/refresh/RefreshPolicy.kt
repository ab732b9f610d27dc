/*
 * Times refreshes: markRefreshed records one, shouldRefresh says another is due.
 */
package com.soltenor.android.viewer.session.refresh

interface RefreshPolicy {
    fun markRefreshed()
    fun shouldRefresh(): Boolean
}
