package com.soltenor.android.viewer.list

import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.offlinesave.DownloadState
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo

/**
 * There are two buildSoltenorInfo overloads. One reads a single state row, and the other searches a
 * list by oid.
 */
object SoltenorInfoBuilder {
  fun buildSoltenorInfo(
    soltenorDescription: SoltenorDescription,
    downloadState: DownloadState?,
    offlineSoltenorState: OfflineSoltenorStateDo?
  ): SoltenorInfo {
    val isDownloading = downloadState?.isSoltenorInProgress(soltenorDescription) ?: false
    // DownloadState.progress is one value, not kept per soltenor, so it is reported only for the
    // soltenor in progress. Others get 0.
    val progress =
      if (isDownloading && downloadState != null) downloadState.getProgress() else 0
    val isInQueue = downloadState?.isSoltenorInQueue(soltenorDescription) ?: false
    val isOffline = offlineSoltenorState?.isOffline ?: false
    val containsYoutube = offlineSoltenorState?.containsYoutube ?: false
    val assetFailed = offlineSoltenorState?.assetFailed ?: false

    return SoltenorInfo(
        soltenorDescription = soltenorDescription,
        isOffline = isOffline,
        containsYoutube = containsYoutube,
        assetFailed = assetFailed,
        isInQueue = isInQueue,
        isInProgress = isDownloading,
        progress = progress
    )
  }

  /**
   * A soltenor counts as offline when any row has its oid; the row's isOffline flag is not read. A
   * null list means not offline.
   */
  fun isSoltenorOffline(
    description: SoltenorDescription, offlineSoltenorList: List<OfflineSoltenorStateDo>?) =
    offlineSoltenorList?.find {
      it.soltenorOid == description.oid
    } != null

  private fun isSoltenorContainsYoutube(
    description: SoltenorDescription, offlineSoltenorList: List<OfflineSoltenorStateDo>?) =
    offlineSoltenorList?.find {
      it.soltenorOid == description.oid && it.containsYoutube
    } != null

  private fun isSoltenorAssetFailed(
    description: SoltenorDescription, offlineSoltenorList: List<OfflineSoltenorStateDo>?) =
    offlineSoltenorList?.find {
      it.soltenorOid == description.oid && it.assetFailed
    } != null

  fun buildSoltenorInfo(
    soltenorDescription: SoltenorDescription,
    downloadState: DownloadState?,
    offlineSoltenorList: List<OfflineSoltenorStateDo>?
  ): SoltenorInfo {
    val isSoltenorOffline = isSoltenorOffline(soltenorDescription, offlineSoltenorList)
    val isDownloading = downloadState?.isSoltenorInProgress(soltenorDescription) ?: false
    val progress =
      if (isDownloading && downloadState != null) downloadState.getProgress() else 0
    val isInQueue = downloadState?.isSoltenorInQueue(soltenorDescription) ?: false
    // These are looked up only for offline prezis. With several rows for one oid, any row carrying
    // the flag makes the result true.
    val containsYoutube =
      if (isSoltenorOffline) isSoltenorContainsYoutube(soltenorDescription, offlineSoltenorList)
      else false
    val assetFailed =
      if (isSoltenorOffline) isSoltenorAssetFailed(soltenorDescription, offlineSoltenorList)
      else false

    return SoltenorInfo(
        soltenorDescription = soltenorDescription,
        isOffline = isSoltenorOffline,
        containsYoutube = containsYoutube,
        assetFailed = assetFailed,
        isInQueue = isInQueue,
        isInProgress = isDownloading,
        progress = progress
    )
  }
}
