/*
 * Keeps one AppDataBase per user name; loadUserDatabase reopens only when the requested user's
 * name differs from the open one, closing the previous instance first.
 */
package com.soltenor.android.data.db

import android.content.Context

class DataBaseManagerImpl(private val applicationContext: Context) : DataBaseManager {
    companion object {
        const val DB_BASE_NAME = "soltenor-viewer-db"
    }

    override var instance: AppDataBase? = null
        private set

    /**
     * For example, userId "42" gives "soltenor-viewer-db-42".
     */
    private fun generateDatabaseName(userId: String) = "$DB_BASE_NAME-$userId"

    private fun shouldLoadDatabase(dbName: String) = instance?.name != dbName

    override fun loadUserDatabase(userId: String) {
        val dbName = generateDatabaseName(userId)
        // A repeat call for the same user keeps the current instance untouched.
        if (shouldLoadDatabase(dbName)) {
            instance?.close()
            instance = AppDataBase.createInstance(applicationContext, dbName)
        }
    }
}
