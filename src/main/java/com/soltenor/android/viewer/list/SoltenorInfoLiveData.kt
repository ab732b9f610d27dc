/*
 * Combines a description, a download state and an offline state, each from its own LiveData, into
 * one SoltenorInfo stream. Each source callback caches its latest value and rebuilds only when the
 * new value differs from the cached one by equals. Nothing is emitted until a description has
 * arrived; the download and offline states may still be null then and are passed on as null. The
 * description and offline sources are optional and are not registered when null.
 */
package com.soltenor.android.viewer.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.offlinesave.DownloadState
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo
import com.soltenor.android.viewer.list.db.SoltenorDescriptionDo

/**
 * Merges a description, a download state and an offline state into one SoltenorInfo, and posts a new
 * value when any of them changes.
 */
class SoltenorInfoLiveData(
        offlineSoltenorStateLiveData: LiveData<OfflineSoltenorStateDo>?,
        downloadStateLiveData: LiveData<DownloadState>,
        soltenorDescriptionLiveData: LiveData<SoltenorDescriptionDo>?
) : MediatorLiveData<SoltenorInfo>() {

    /**
     * These hold the latest value seen from each source; all start null until their source first
     * emits.
     */
    private var offlineSoltenorState: OfflineSoltenorStateDo? = null
    private var downloadState: DownloadState? = null
    private var soltenorDescription: SoltenorDescriptionDo? = null

    init {
        soltenorDescriptionLiveData?.apply {
            addSource(this) { pdd ->
                if (pdd != soltenorDescription) {
                    soltenorDescription = pdd
                    update()
                }
            }
        }
        addSource(downloadStateLiveData) { ds ->
            if (ds != downloadState) {
                this.downloadState = ds
                update()
            }
        }
        offlineSoltenorStateLiveData?.apply {
            addSource(this) { opsd ->
                if (opsd != offlineSoltenorState) {
                    offlineSoltenorState = opsd
                    update()
                }
            }
        }
    }

    /**
     * Uses postValue, so results are delivered on the main thread and several updates made before
     * dispatch collapse into the last one.
     */
    private fun update() {
        soltenorDescription?.apply {
            postValue(
                    SoltenorInfoBuilder.buildSoltenorInfo(
                            SoltenorDescription.fromDescriptionDo(this),
                            downloadState,
                            offlineSoltenorState
                    )
            )
        }
    }
}
