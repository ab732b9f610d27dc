package com.soltenor.android.folders.folder

import androidx.lifecycle.Observer
import com.soltenor.android.data.LiveDataMerger
import com.soltenor.android.data.RepositoryResource
import com.soltenor.android.data.distinct
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.folders.SoltenorFolder
import com.soltenor.android.network.prezilist.Prezis
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.DownloadState
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.list.DescriptionListRepository
import com.soltenor.android.viewer.list.SoltenorCardData
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress
import com.soltenor.android.viewer.list.SoltenorInfoBuilder
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo
import com.soltenor.android.viewer.utils.CrashReporterFacade

/**
 * Builds card lists with download progress. Folder contents come from the network, filtered by
 * connectivity.
 */
open class SoltenorFolderModelImpl(
        private val presentationService: PresentationService,
        private val soltenorStorageModel: SoltenorStateStorage,
        private val descriptionListRepository: DescriptionListRepository,
        internal val soltenorDownloadPresenter: SoltenorDownloadPresenter,
        internal val networkInformation: NetworkInformation
) :
        SoltenorFolderModel {

    /**
     * Subscribes before starting the load so the merged result is not missed.
     */
    override fun loadOfflinePrezis(callback: (RepositoryResource<List<SoltenorCardDataWithProgress>>) -> Unit) {
        subscribeToSoltenorCardWithProgress(callback)
        descriptionListRepository.loadOfflineList()
    }

    override fun loadPrezis(callback: (RepositoryResource<List<SoltenorCardDataWithProgress>>) -> Unit) {
        subscribeToSoltenorCardWithProgress(callback)
        descriptionListRepository.loadList(false)
    }

    override fun loadPrezisInFolder(soltenorFolder: SoltenorFolder, callback: (List<SoltenorCardDataWithProgress>?) -> Unit) {
        // PITCH.code is sent as the schema type for the folder query.
        presentationService.prezisInFolder(soltenorFolder.uuid, SoltenorSchemaType.PITCH.code).enqueue(object : NetworkCallback<Prezis>() {
            override fun onFailure(e: Throwable) {
                // On failure the callback gets null, which callers can tell apart from an empty
                // folder.
                CrashReporterFacade.logException(e)
                callback(null)
            }

            override fun onSuccess(response: Prezis) {
                // Offline states load asynchronously, so the callback fires from inside this
                // second callback, not directly from onSuccess.
                soltenorStorageModel.loadOfflineSoltenorState { soltenorStateList ->
                    val isInternetConnected = networkInformation.isAvailable()
                    // Current download state is the same for the whole list so it's ok to just load it once.
                    val downloadState = soltenorDownloadPresenter.currentDownloadState

                    // Connectivity is read once per response, so the whole list is filtered
                    // against a single snapshot.
                    callback(response.list
                            .filter {
                                // If we have the internet show everything that was in the list. Otherwise show only the
                                // offline prezis.
                                isInternetConnected || SoltenorInfoBuilder.isSoltenorOffline(it, soltenorStateList)
                            }.map { soltenor ->

                                // Search for the offline state with the soltenor oid, falling back to a default state.
                                val presentationState = soltenorStateList
                                        ?.find { soltenorItem -> soltenor.oid == soltenorItem.soltenorOid }
                                        ?: OfflineSoltenorStateDo()

                                // Queue and in-progress flags are checked per soltenor. getProgress()
                                // comes from the shared download state, so every card gets the
                                // same value.
                                SoltenorCardDataWithProgress(
                                        soltenor,
                                        presentationState,
                                        downloadState.isSoltenorInQueue(soltenor),
                                        downloadState.isSoltenorInProgress(soltenor),
                                        downloadState.getProgress()
                                )

                            })
                }
            }
        })
    }

    /**
     * Each call adds its own observer. Two overlapping calls each receive the next merged value
     * and then detach. observeForever must run on the main thread and is not lifecycle-bound, so
     * the observer stays until a value arrives.
     */
    private fun subscribeToSoltenorCardWithProgress(callback: (RepositoryResource<List<SoltenorCardDataWithProgress>>) -> Unit) {
        val observer = object : Observer<RepositoryResource<List<SoltenorCardDataWithProgress>>> {
            override fun onChanged(listValue: RepositoryResource<List<SoltenorCardDataWithProgress>>) {
                callback(listValue)
                cardListWithProgress.removeObserver(this)
            }
        }
// The observer removes itself after the first value, so the callback is called only once.
        cardListWithProgress.observeForever(observer)
    }

    /**
     * Merges the card list with the download state through SoltenorCardDataWithProgress.createList.
     * Both sources are wrapped with getDistinct.
     */
    internal val cardListWithProgress: LiveDataMerger<RepositoryResource<List<SoltenorCardData>>, DownloadState, RepositoryResource<List<SoltenorCardDataWithProgress>>> = LiveDataMerger(
            descriptionListRepository.getSoltenorCardDataList().distinct,
            soltenorDownloadPresenter.downloadStateLiveData.distinct,
            SoltenorCardDataWithProgress.createList
    )
}
