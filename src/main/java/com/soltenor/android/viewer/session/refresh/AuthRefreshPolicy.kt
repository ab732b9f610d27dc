/*
 * Times re-authentication from a refresh time kept in the user data persister. A refresh becomes
 * due once the interval has strictly passed.
 */
package com.soltenor.android.viewer.session.refresh

import com.soltenor.android.viewer.session.UserDataPersister

class AuthRefreshPolicy(private val refreshInterval: Long,
                        private val userDataPersister: UserDataPersister) : RefreshPolicy {
    override fun markRefreshed() {
        userDataPersister.authRefreshTime = System.currentTimeMillis()
    }

    override fun shouldRefresh(): Boolean {
        return userDataPersister.authRefreshTime + refreshInterval < System.currentTimeMillis()
    }

}
