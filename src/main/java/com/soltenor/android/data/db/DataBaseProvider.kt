/*
 * Gives read access to the current database, which may be null.
 */
package com.soltenor.android.data.db

interface DataBaseProvider {
    val instance: AppDataBase?
}
