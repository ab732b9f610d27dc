/*
 * Stores and reads Soltenor descriptions through a Room DAO taken from the database provider,
 * converting between SoltenorDescription and SoltenorDescriptionDo on each call. Every method
 * except getDescriptionLiveData routes its work through runDetachedFromMainThread. Called from the
 * main thread, that work runs later on an AsyncTask; called from any other thread, it runs before
 * the method returns. Callbacks are invoked on whichever thread ran the work, not necessarily the
 * main thread. Without a database instance, writes are skipped and reads report an empty list or
 * failure.
 */
package com.soltenor.android.viewer.list.db

import android.os.AsyncTask
import android.os.Looper
import androidx.lifecycle.LiveData
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType

class SoltenorListStorage(private val dataBaseProvider: DataBaseProvider) {

    /**
     * Runs the given lambda in doInBackground and is started with execute(), so tasks launched
     * from the main thread pass through AsyncTask's default serial executor one after another.
     */
    class AsyncDbOperation(
        private val task: () -> Unit
    ) : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg args: Void?): Void? {
            task.invoke()
            return null
        }
    }

    /**
     * Executes a certain task outside of the main thread in case the current thread is the
     * main thread. Otherwise it is just executed.
     */
    private fun runDetachedFromMainThread(task: () -> Unit) {
        // Only the main looper's own thread hands the work off; any other thread is assumed fine
        // for blocking database calls.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            task.invoke()
        } else {
            val operation = AsyncDbOperation(task)
            operation.execute()
        }
    }

    fun addDescription(description: SoltenorDescription) {
        runDetachedFromMainThread {
            dataBaseProvider.instance?.soltenorDescriptionsDao()?.insertDescription(SoltenorDescriptionDo.from(description))
        }
    }

    fun deleteDescriptionByOid(oid: String, callback: () -> Unit){
        runDetachedFromMainThread {
            dataBaseProvider.instance?.soltenorDescriptionsDao()?.deleteDescriptionsByOid(oid)
            // Runs after the delete attempt whether or not a database instance existed.
            callback()
        }
    }

    fun getDescription(oid: String, success: (SoltenorDescription) -> Unit, failure: () -> Unit) {
        runDetachedFromMainThread {
            // failure fires when the instance, DAO or row is null; success returns Unit, so the
            // elvis branch never also runs after a row is found.
            dataBaseProvider.instance?.soltenorDescriptionsDao()?.getDescription(oid)?.let {
                success.invoke(SoltenorDescription.fromDescriptionDo(it))
            } ?: run {
                failure.invoke()
            }
        }
    }

    fun getDescriptionLiveData(oid: String): LiveData<SoltenorDescriptionDo> {
        // Not detached because it only builds the LiveData; the !! throws if the provider has no
        // instance.
        return dataBaseProvider.instance!!.soltenorDescriptionsDao().getDescriptionLiveData(oid)
    }

    fun getDescriptionsBySchemaType(schemaType: SoltenorSchemaType, callback: (List<SoltenorDescription>) -> Unit){
        runDetachedFromMainThread {
            // Null rows are dropped, and a missing instance or DAO yields null, which reaches the
            // callback as an empty list.
            dataBaseProvider.instance?.soltenorDescriptionsDao()?.getDescriptionsBySchemaVersion(schemaType.code)?.filterNotNull()?.map {
                SoltenorDescription.fromDescriptionDo(it)
            }.let { descriptions ->
                callback.invoke(descriptions ?: emptyList())
            }
        }
    }

    fun getOfflineDescriptionsBySchemaType(schemaType: SoltenorSchemaType, callback: (List<SoltenorDescription>) -> Unit){
        runDetachedFromMainThread {
            dataBaseProvider.instance?.soltenorDescriptionsDao()?.getOfflineDescriptionsBySchemaVersion(schemaType.code)?.filterNotNull()?.map {
                SoltenorDescription.fromDescriptionDo(it)
            }.let { descriptions ->
                callback.invoke(descriptions ?: emptyList())
            }
        }
    }

    fun updateDescription(description: SoltenorDescription) {
        runDetachedFromMainThread {
            dataBaseProvider.instance?.soltenorDescriptionsDao()?.updateDescription(SoltenorDescriptionDo.from(description))
        }
    }

    fun updateDescriptionsBySchemaType(descriptions: List<SoltenorDescription>, schemaType: SoltenorSchemaType) {
        runDetachedFromMainThread {
            dataBaseProvider.instance?.soltenorDescriptionsDao()?.updateAllDescriptionsBySchemaVersion(
                descriptions.map {
                    SoltenorDescriptionDo.from(it)
                },
                schemaType.code
            )
        }
    }
}
