package com.soltenor.android.viewer.list

import com.soltenor.android.data.RepositoryResource
import com.soltenor.android.data.RepositoryResource.Status.ERROR
import com.soltenor.android.data.RepositoryResource.Status.SUCCESS
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo

class SoltenorCardData(val soltenorDescription: SoltenorDescription, val offlineSoltenorStateDo: OfflineSoltenorStateDo) {
    companion object {
        /**
         * Joins descriptions with offline states by oid. Duplicate oids keep the last state, and
         * an unmatched description gets OfflineSoltenorStateDo(). Null data yields an empty list, and
         * the status and error details are carried over.
         */
        val createList = { repoResource: RepositoryResource<List<SoltenorDescription>>, offlineStateList: List<OfflineSoltenorStateDo> ->
            val list = mutableListOf<SoltenorCardData>()
            val offlineStateMap = offlineStateList.map { it.soltenorOid to it }.toMap()
            repoResource.data?.forEach { soltenorDescription ->
                val offlineSoltenorStateDo = offlineStateMap[soltenorDescription.oid] ?: OfflineSoltenorStateDo()
                list.add(SoltenorCardData(soltenorDescription, offlineSoltenorStateDo))
            }
            val resource = when(repoResource.status) {
                SUCCESS -> RepositoryResource.success(list.toList())
                ERROR -> RepositoryResource.error(list.toList(), repoResource.errorDetails)
            }
            resource
        }
    }
}
