/*
 * Connects the app to OfflineSaveService and passes its download events on to registered
 * listeners. initialize binds to the service, and when the connection arrives the model registers
 * itself on the binding. Every status callback then goes through the overrides below to each
 * listener in the set. Downloads are started or cancelled by sending intents to the service. The
 * exception is when storage reports the current version already offline: then started and finished
 * are reported locally. destroy unregisters and unbinds.
 */
package com.soltenor.android.service.offlinesave

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.list.db.SoltenorStorageInfoDo

class SoltenorDownloadModel(private val applicationContext: Context,
                         private val soltenorStorageModel: SoltenorStateStorage) : SoltenorDownloadStatusListener {

    /**
     * Kept from bindService until unbindService, because unbindService must receive the same
     * connection object.
     */
    private var serviceConnection : ServiceConnection? = null
    private var offlineSaveBinding: OfflineSaveLocalBinding? = null
    /**
     * Binding is asynchronous, so this stays false right after initialize until onServiceConnected
     * runs.
     */
    private var isServiceBound = false
    private val listeners = mutableSetOf<SoltenorDownloadStatusListener>()

    private fun bindService(){
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                // The query methods below read this binding, so they give empty results until it
                // is set.
                offlineSaveBinding = (service as OfflineSaveService.LocalBinder).binding
                // Without this registration no service event reaches the overrides or the
                // listeners.
                offlineSaveBinding!!.registerStatusListener(this@SoltenorDownloadModel)
                isServiceBound = true
            }

            override fun onServiceDisconnected(name: ComponentName) {
                offlineSaveBinding = null
                isServiceBound = false
            }
        }

        // BIND_AUTO_CREATE creates the service if it is not running; the connection callbacks come
        // later, not during this call.
        applicationContext.bindService(Intent(applicationContext, OfflineSaveService::class.java), serviceConnection!!,
                Context.BIND_AUTO_CREATE)
    }

    private fun constructDownloadParams(soltenorDescription: SoltenorDescription, isUpdate: Boolean) : SoltenorDownloadParameters {
        return SoltenorDownloadParameters(soltenorDescription, isUpdate)
    }

    private fun notifyDownloadStarted(downloadParameters: SoltenorDownloadParameters) {
        listeners.forEach{ it.downloadStarted(downloadParameters) }

    }

    private fun startOfflineSaveService(downloadParams: SoltenorDownloadParameters) {
        applicationContext.startService(OfflineSaveService.createDownloadIntent(applicationContext, downloadParams))
    }

    private fun unbindService() {
        // serviceConnection is set as soon as binding is requested, so it is released even when
        // the connection has not arrived yet or was lost.
        if (serviceConnection != null) {
            // Null when the connection never arrived, in which case there is nothing to
            // unregister.
            offlineSaveBinding?.unregisterStatusListener(this)
            applicationContext.unbindService(serviceConnection!!)
            serviceConnection = null
            isServiceBound = false
        }
    }

    fun cancelDownload(context: Context, description: SoltenorDescription) {
        context.startService(OfflineSaveService.constructCancelIntent(context, constructDownloadParams(description, false)))
    }

    fun destroy() {
        unbindService()
    }

    override fun downloadCanceled(downloadParameters: SoltenorDownloadParameters) {
        listeners.forEach{ it.downloadCanceled(downloadParameters) }
    }

    override fun downloadFailed(downloadParameters: SoltenorDownloadParameters, throwable: Throwable) {
        listeners.forEach{ it.downloadFailed(downloadParameters, throwable) }
    }

    override fun downloadFinished(downloadParameters: SoltenorDownloadParameters, downloadInfo: OfflineSaveInfo) {
        listeners.forEach{ it.downloadFinished(downloadParameters, downloadInfo) }
    }

    override fun downloadProgressUpdated(downloadParameters: SoltenorDownloadParameters, progress: Int) {
        listeners.forEach{ it.downloadProgressUpdated(downloadParameters, progress) }
    }

    override fun downloadQueued(downloadParameters: SoltenorDownloadParameters) {
        listeners.forEach{ it.downloadQueued(downloadParameters) }
    }

    override fun downloadStarted(downloadParameters: SoltenorDownloadParameters) {
        listeners.forEach{ it.downloadStarted(downloadParameters) }
    }

    override fun downloadStopped(downloadParameters: SoltenorDownloadParameters) {
        listeners.forEach{ it.downloadStopped(downloadParameters) }
    }

    fun getCurrentDownloadProgress(): Pair<String, Int>? {
        return offlineSaveBinding?.getCurrentDownloadProgress()
    }

    fun getPrezisInQueue(): List<String> {
        // Returns an empty list instead of null while not connected.
        return offlineSaveBinding?.getPrezisInQueue() ?: ArrayList()
    }

    fun initialize() {
        bindService()
    }

    fun isInitialized() = isServiceBound

    fun registerStatusListener(listener: SoltenorDownloadStatusListener?) {
        // The null check lets callers pass an optional listener; the contains check keeps each
        // listener in the set once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun startDownloadSoltenor(description: SoltenorDescription) {
        soltenorStorageModel.getSoltenorStorageState(description){ soltenorState: SoltenorStateStorage.State, _: Int ->
            val isUpdate = (soltenorState === SoltenorStateStorage.State.OLDER_VERSION_OFFLINE)
            val downloadParams = constructDownloadParams(description, isUpdate)

            //If the current version is already downloaded we report it as finished with the stored download info
            if(soltenorState === SoltenorStateStorage.State.OFFLINE){
                notifyDownloadStarted(downloadParams)

                // Missing stored info falls back to version 0 and false flags. The result goes
                // through the downloadFinished override, so listeners see started, then finished.
                soltenorStorageModel.getSoltenorDownloadInfo(description.oid){ soltenorDownloadInfo: SoltenorStorageInfoDo? ->
                    downloadFinished(downloadParams, OfflineSaveInfo(soltenorDownloadInfo?.currentVersion?: 0,
                            0, 0, soltenorDownloadInfo?.containsYoutube?: false,
                            soltenorDownloadInfo?.assetFailed?: false))
                }
            }
            else {
                // Later progress for this download reaches listeners only if the binding
                // registered in onServiceConnected is present.
                startOfflineSaveService(downloadParams)
            }
        }
    }

    fun unregisterStatusListener(listener: SoltenorDownloadStatusListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
