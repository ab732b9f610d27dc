/*
 * Adds to the provider a call that switches databases by user.
 */
package com.soltenor.android.data.db

interface DataBaseManager : DataBaseProvider {
    fun loadUserDatabase(userId: String)
}
