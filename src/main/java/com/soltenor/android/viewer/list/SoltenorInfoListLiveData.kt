/*
 * Merges three LiveData sources into one list of SoltenorInfo: the description resource, the
 * offline state rows and the download state. The latest value of each source is cached in a field.
 * update rebuilds the list only once all three are non-null. While the network is unavailable,
 * only soltenors with a stored state row are kept.
 */
package com.soltenor.android.viewer.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.soltenor.android.data.RepositoryResource
import com.soltenor.android.data.distinct
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.DownloadState
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo

/**
 * Class for observing required data sources and map them into soltenor info list
 * when required data sources emit data
 */
class SoltenorInfoListLiveData(
  soltenorListLiveData: LiveData<RepositoryResource<List<SoltenorDescription>>>,
  offlineSoltenorListLiveData: LiveData<List<OfflineSoltenorStateDo>>,
  downloadStateLiveData: LiveData<DownloadState>,
    private val networkInformation: NetworkInformation
) : MediatorLiveData<List<SoltenorInfo>>() {

    private var soltenorDescriptionList: List<SoltenorDescription>? = null
    private var offlineSoltenorList: List<OfflineSoltenorStateDo>? = null
    private var downloadState: DownloadState? = null
    init {
        // A null resource is ignored. A resource with null data clears the cached list, and that
        // blocks updates until non-null data arrives.
        addSource(soltenorListLiveData.distinct) {
            it?.let { apiData ->
                soltenorDescriptionList = apiData.data
                update()
            }
        }
        addSource(downloadStateLiveData.distinct) {
            downloadState = it
            update()
        }
        addSource(offlineSoltenorListLiveData.distinct) {
            offlineSoltenorList = it
            update()
        }
    }

    private fun update() {
        val soltenorDescriptions = soltenorDescriptionList
        val downState = downloadState
        val stateDoList = offlineSoltenorList
        if (soltenorDescriptions != null && downState != null && stateDoList != null) {
            val list = mutableListOf<SoltenorInfo>()
            // Network availability is read only when update runs, so a network change on its own
            // does not trigger a rebuild.
            val isOnline = networkInformation.isAvailable
            soltenorDescriptions.forEach { soltenorDescription ->
                if(isOnline || SoltenorInfoBuilder.isSoltenorOffline(soltenorDescription, stateDoList)) {
                    list.add(SoltenorInfoBuilder.buildSoltenorInfo(soltenorDescription, downState, stateDoList))
                }
            }
            // postValue delivers later on the main thread, so quick successive updates may
            // collapse into only the last list.
            postValue(list)
        }
    }

    override fun observeForever(observer: Observer<in List<SoltenorInfo>>) {
        super.observeForever(observer)
        // Rebuilds on registration so the new observer gets a list that reflects the current
        // network state.
        update()
    }
}
