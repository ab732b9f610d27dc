/*
 * Response of the listing call that includes the organization permission: the organization part
 * may be null, and the individual people come as Collaborator entries.
 */
package com.soltenor.android.network.collaborators

import com.squareup.moshi.Json

data class CollaboratorsWithOrgPermission(
    @Json(name = "organization") val organizationPermission: OrganizationPermission?,
    @Json(name = "individual") val collaborators: List<Collaborator>
)
