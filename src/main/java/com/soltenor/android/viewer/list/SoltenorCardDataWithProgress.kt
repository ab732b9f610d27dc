/*
 * Pairs each card from a repository resource with its queue, in-progress and progress status read
 * from a DownloadState, giving a new resource that keeps the source's status and error details.
 * createList does the merging, and getDescriptionList maps enriched cards back to plain
 * descriptions.
 */
package com.soltenor.android.viewer.list

import com.soltenor.android.data.RepositoryResource
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.offlinesave.DownloadState
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo

data class SoltenorCardDataWithProgress(
    val soltenorDescription: SoltenorDescription,
    val offlineState: OfflineSoltenorStateDo,
    val inQueue: Boolean = false,
    val inProgress: Boolean = false,
    val progress: Int = 0
) {
  companion object {
    /**
     * This is a function-typed property rather than a method, so it can be passed wherever a
     * two-argument combiner is expected. Null data yields an empty list, which is still wrapped
     * with the source's status.
     */
    val createList =
      { repoResource: RepositoryResource<List<SoltenorCardData>>, downloadState: DownloadState ->
        val list = mutableListOf<SoltenorCardDataWithProgress>()

        repoResource.data?.forEach { soltenorCardData ->
          list.add(
              SoltenorCardDataWithProgress(
                  soltenorCardData.soltenorDescription,
                  soltenorCardData.offlineSoltenorStateDo,
                  downloadState.isSoltenorInQueue(soltenorCardData.soltenorDescription),
                  downloadState.isSoltenorInProgress(soltenorCardData.soltenorDescription),
                  downloadState.getProgress()
              )
          )
        }

        when (repoResource.status) {
          RepositoryResource.Status.SUCCESS -> RepositoryResource.success(list.toList())
          RepositoryResource.Status.ERROR -> RepositoryResource.error(
              list.toList(),
              repoResource.errorDetails
          )
        }
      }

    fun getDescriptionList(cards: List<SoltenorCardDataWithProgress>): List<SoltenorDescription> {
      return cards.map { it.soltenorDescription }
    }
  }
}
