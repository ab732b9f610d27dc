/*
 * Pairs an organization permission with the owner flag that controls whether team share is
 * accessible.
 */
package com.soltenor.android.collaborators

import com.soltenor.android.network.collaborators.OrganizationPermission

data class OrgPermissionWithUserData(
    val orgPermission: OrganizationPermission,
    val isOwner: Boolean
)
