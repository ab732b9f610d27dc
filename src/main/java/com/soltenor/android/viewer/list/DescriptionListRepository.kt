/*
 * Serves the description list for one schema type and publishes it through one LiveData. loadList
 * chooses the source: a network request when the stored list is stale and the network is up, or
 * when the load is forced; otherwise local storage, with a network request when storage is empty.
 * A successful network response records the update time, replaces the stored rows and is published
 * as success. A failed request publishes the stored rows with ERROR status instead.
 * isRefreshInProgress stops overlapping network loads, and card data joins the published
 * descriptions with offline save states.
 */
package com.soltenor.android.viewer.list

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltenor.android.data.LiveDataMerger
import com.soltenor.android.data.RepositoryResource
import com.soltenor.android.data.RepositoryResource.ErrorDetails.NETWORK_ERROR
import com.soltenor.android.data.distinct
import com.soltenor.android.data.initWith
import com.soltenor.android.data.map
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.prezilist.Prezis
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo
import com.soltenor.android.viewer.list.db.SoltenorListStorage
import com.soltenor.android.viewer.session.UserDataPersister
import com.soltenor.android.viewer.utils.CrashReporterFacade
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves the soltenor description list for one schema type from the network or local storage and
 * publishes it through descriptionList.
 */
open class DescriptionListRepository(private val schemaType: SoltenorSchemaType,
                                     private val presentationService: PresentationService,
                                     private val soltenorListStorage: SoltenorListStorage,
                                     private val soltenorStateStorage: SoltenorStateStorage,
                                     private val userDataPersister: UserDataPersister,
                                     private val networkInformation: NetworkInformation) {
    companion object {
        /**
         * Time (in nanoseconds) after the last list update when the list shall be refreshed
         */
        const val LIST_REFRESH_TIMEOUT = 60_000_000_000L
    }

    /**
     * Wall-clock time in nanoseconds; the stored list update time is written from it too, so
     * shouldRefresh compares values from the same clock, also across process runs and reboots.
     */
    private val currentTime: Long
        get() {
            return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
        }
    /**
     * Claimed by compareAndSet in loadListFromNetwork and released in both network callbacks, so a
     * loadList call made while a request is pending starts no second request.
     */
    private val isRefreshInProgress = AtomicBoolean(false)
    /**
     * All writes use postValue, so storage and network callbacks may publish from background
     * threads; getDescriptionList and the merged card list both read this one instance.
     */
    @VisibleForTesting
    internal val descriptionList = MutableLiveData<RepositoryResource<List<SoltenorDescription>>>()
    /**
     * Built once per repository, so every caller of getSoltenorCardDataList shares this merged list.
     */
    private val soltenorCardDataList: LiveData<RepositoryResource<List<SoltenorCardData>>> = LiveDataMerger(
            descriptionList.distinct,
            soltenorStateStorage.offlineSoltenorStateListLiveData.distinct,
            SoltenorCardData.createList)

    /**
     * Only reached through loadListFromNetwork after the flag has been claimed, so setting it
     * again here has no effect on that path.
     */
    private fun loadDescriptionsFromNetwork() {
        isRefreshInProgress.set(true)
        // enqueue returns at once; the result arrives in one of the two callbacks below.
        presentationService.prezis(schemaType.code).enqueue(object : NetworkCallback<Prezis>() {
            override fun onSuccess(response: Prezis) {
                try {
                    // Success path order: stamp the update time for shouldRefresh, replace the
                    // stored rows for this schema type, then publish the response list.
                    userDataPersister.setListUpdateTime(currentTime, schemaType)
                    updateDescriptionsInStorage(response.list)
                    descriptionList.postValue(RepositoryResource.success(response.list))
                } catch (e: Exception) {
                    CrashReporterFacade.logException(e)
                } finally {
                    // Cleared on every path, so a failed update does not block later loads.
                    isRefreshInProgress.set(false)
                }
            }

            override fun onFailure(e: Throwable) {
                // Observers still get the last stored rows, now with ERROR status and
                // NETWORK_ERROR, so a list can stay on screen next to the error.
                loadDescriptionsFromStorage { list ->
                    descriptionList.postValue(RepositoryResource.error(list, NETWORK_ERROR))
                }
                isRefreshInProgress.set(false)
            }
        })
    }

    /**
     * Rows are delivered through the callback rather than returned.
     */
    private fun loadDescriptionsFromStorage(callback: (List<SoltenorDescription>) -> Unit) {
        soltenorListStorage.getDescriptionsBySchemaType(schemaType, callback)
    }

    private fun loadListFromNetwork() {
        if (isRefreshInProgress.compareAndSet(false, true)) {
            loadDescriptionsFromNetwork()
        }
    }

    /**
     * The list counts as stale only after strictly more than 60 s. Example: stored 1_000e9 ns, now
     * 1_061e9 gives 1_060e9 < 1_061e9, so true; exactly 60 s later gives false.
     */
    private fun shouldRefresh(): Boolean {
        return userDataPersister.getListUpdateTime(schemaType) + LIST_REFRESH_TIMEOUT < currentTime
    }

    private fun updateDescriptionsInStorage(descriptions: List<SoltenorDescription>) {
        soltenorListStorage.updateDescriptionsBySchemaType(descriptions, schemaType)
    }

    /**
     * Callers get a read-only view of descriptionList.
     */
    open fun getDescriptionList(): LiveData<RepositoryResource<List<SoltenorDescription>>> = descriptionList

    /**
     * A missing or null offline state becomes OfflineSoltenorStateDo(oid), both before the first
     * emission and afterwards, so every card has a state.
     */
    open fun getSoltenorCardData(oid: String): LiveData<SoltenorCardData> {
        return LiveDataMerger(
                soltenorListStorage.getDescriptionLiveData(oid).distinct,
                soltenorStateStorage.getSoltenorLiveData(oid)
                        .initWith(OfflineSoltenorStateDo(oid))
                        .map { opsd: OfflineSoltenorStateDo? ->
                            opsd ?: OfflineSoltenorStateDo(oid)
                        }
                        .distinct,
                { soltenorDescriptionDo, offlineSoltenorStateDo -> SoltenorCardData(SoltenorDescription.fromDescriptionDo(soltenorDescriptionDo), offlineSoltenorStateDo) }
        )
    }

    /**
     * Returns the same merged instance on every call.
     */
    open fun getSoltenorCardDataList(): LiveData<RepositoryResource<List<SoltenorCardData>>> {
        return soltenorCardDataList
    }

    /**
     * Example: forced=true goes to the network even when offline; a stale list with the network up
     * also goes to the network; otherwise stored rows are used.
     */
    open fun loadList(forced: Boolean) {
        if ((shouldRefresh() && networkInformation.isAvailable) || forced) {
            loadListFromNetwork()
        } else {
            loadDescriptionsFromStorage { list ->
                if (!list.isEmpty()) {
                    descriptionList.postValue(RepositoryResource.success(list))
                } else {
                    loadListFromNetwork()
                }
            }
        }
    }

    /**
     * Publishes the offline rows as success without touching the network or the refresh flag, and
     * does so even when the list is empty.
     */
    open fun loadOfflineList() {
        soltenorListStorage.getOfflineDescriptionsBySchemaType(schemaType) { list -> descriptionList.postValue(RepositoryResource.success(list)) }
    }
}
