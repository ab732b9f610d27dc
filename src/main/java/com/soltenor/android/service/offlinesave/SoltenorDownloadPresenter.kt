/*
 * Bridges an offline download model and storage to LiveData for the UI. After initialize registers
 * the presenter as the model's status listener, each state change or failure posts a fresh
 * DownloadState built from the queue and current progress. Failures also post the description
 * paired with an Error category. onDownloadClicked takes a snapshot of that state and queries
 * storage asynchronously. It then cancels, offers removal, or starts a download, sometimes behind
 * a mobile-data confirmation dialog, and destroy unregisters the listener before tearing down the
 * model.
 */
package com.soltenor.android.service.offlinesave

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.storage.NotEnoughSpaceException
import com.soltenor.android.utility.HasUnknownElementsException

open class SoltenorDownloadPresenter(private val downloadModel: SoltenorDownloadModel,
                                  private val networkInformation: NetworkInformation,
                                  private val alertDialogFactory: AlertDialogFactory,
                                  private val soltenorStorageModel: SoltenorStateStorage)
    : SimpleSoltenorDownloadStatusListenerAdapter() {

    enum class Error {
        NOT_ENOUGH_SPACE,
        APP_UPDATE_NEEDED,
        DOWNLOAD_FAILED,
    }

    open val downloadStateLiveData = MutableLiveData<DownloadState>()

    open val downloadErrorLiveData = MutableLiveData<Pair<SoltenorDescription, Error>>()

    /**
     * Recomputed on every read, so each post reflects the model at that moment rather than a
     * cached value.
     */
    private val currentState
        get() = DownloadState(downloadModel.getPrezisInQueue(), downloadModel.getCurrentDownloadProgress())

    val currentDownloadState
        get() = currentState

    /**
     * postValue may be called off the main thread, and several posts made before the main thread
     * runs can collapse into only the last one.
     */
    fun postCurrentDownloadState() {
        downloadStateLiveData.postValue(currentState)
    }

    fun initialize() {
        downloadModel.initialize()
        // Registering after initialize and then posting once gives observers a starting value
        // before any callback arrives.
        downloadModel.registerStatusListener(this)
        postCurrentDownloadState()
    }

    fun isInitialized() = downloadModel.isInitialized()

    fun cancelDownload(context: Context, soltenorDescription: SoltenorDescription) {
        downloadModel.cancelDownload(context, soltenorDescription)
    }

    fun destroy() {
        // Unregisters first so no callback reaches the presenter while the model is torn down.
        downloadModel.unregisterStatusListener(this)
        downloadModel.destroy()
    }

    override fun downloadStateChanged(soltenorDescription: SoltenorDescription) {
        postCurrentDownloadState()
    }

    override fun downloadFailed(downloadParameters: SoltenorDownloadParameters, throwable: Throwable) {
        postCurrentDownloadState()
        // Maps the cause to a category: NotEnoughSpaceException gives NOT_ENOUGH_SPACE,
        // HasUnknownElementsException gives APP_UPDATE_NEEDED, and any other throwable gives
        // DOWNLOAD_FAILED.
        val downloadError = when (throwable) {
            is NotEnoughSpaceException -> Error.NOT_ENOUGH_SPACE
            is HasUnknownElementsException -> Error.APP_UPDATE_NEEDED
            else -> Error.DOWNLOAD_FAILED
        }
        downloadErrorLiveData.postValue(Pair(downloadParameters.soltenorDescription, downloadError))
    }

    fun startDownloadSoltenor(description: SoltenorDescription) {
        downloadModel.startDownloadSoltenor(description)
    }

    // Cancels a queued or running download, offers removal of a saved soltenor, or starts a new download.
    fun onDownloadClicked(context: Context, description: SoltenorDescription) {
        // The snapshot is taken before the storage query, so the choice below uses the queue as it
        // was at click time, not when the callback runs.
        val downloadState = currentDownloadState
        soltenorStorageModel.getSoltenorStorageState(description) { state, _ ->
            val isSaved = state == SoltenorStateStorage.State.OFFLINE

            // An active or queued download is cancelled even if the soltenor is also stored offline.
            if (downloadState.isSoltenorInProgress(description) || downloadState.isSoltenorInQueue(description)) {
                downloadModel.cancelDownload(context, description)
                OfflineSaveLogger.logKeepOfflineCancel(description)
            } else {
                if (isSaved) {
                    alertDialogFactory.createRemoveFromDeviceDialog(context) {
                        soltenorStorageModel.removeSoltenor(description.oid) {
                            // Reposts so observers refresh once the removal completes.
                            postCurrentDownloadState()
                        }
                        OfflineSaveLogger.logRemoveFromDeviceDialogConfirm(description)
                    }.show()
                    OfflineSaveLogger.logKeepOfflineUnsave(description)
                } else {
                    if (networkInformation.isMobileConnection()) {
                        OfflineSaveLogger.logDownloadOnMobileDataDialogDisplay(description)
                        alertDialogFactory.createDownloadOnMobileDataDialog(context, {
                            OfflineSaveLogger.logDownloadOnMobileDataDialogCancel(description)
                        }, {
                            OfflineSaveLogger.logDownloadOnMobileDataDialogConfirm(description)
                            startDownloadSoltenor(description)
                        }).show()
                    } else {
                        startDownloadSoltenor(description)
                    }
                    // Logged whenever a download is offered, including when the mobile-data dialog
                    // is later cancelled.
                    OfflineSaveLogger.logKeepOfflineStart(description)
                }
            }
        }
    }
}
