/*
 * Combined snapshot that DetailsInfoModel posts once all its loads finish. The permission and the
 * recent comment may be null, and the collaborator list may be empty.
 */
package com.soltenor.android.details.info

import com.soltenor.android.collaborators.OrgPermissionWithUserData
import com.soltenor.android.network.collaborators.Collaborator
import com.soltenor.android.network.prezilist.description.SoltenorDescription

data class DetailsInfo(
        val soltenorDescription: SoltenorDescription,
        val orgPermissionWithUserData: OrgPermissionWithUserData?,
        val collaborators: List<Collaborator>,
        val recentComment: RecentComment?
)
