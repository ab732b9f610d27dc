/*
 * Models an organization's access as read by Moshi from JSON, or as copied from a stored
 * OrganizationPermissionsDo by `with`. Three independent flags are reduced to one PermissionType,
 * with edit ranked over comment over view. isSharedWithOrganization is true when any flag is set,
 * so the revoked copy from getDeletedVersion reads as not shared while keeping the name, id and
 * member count.
 */
package com.soltenor.android.network.collaborators

import com.soltenor.android.collaborators.db.OrganizationPermissionsDo
import com.squareup.moshi.Json

data class OrganizationPermission(
    @field:Json(name = "organization_name")
    val organizationName: String?,
    @field:Json(name = "organization_id")
    val organizationId: Int?,
    @field:Json(name = "organization_member_count")
    val organizationMemberCount: Int,
    @field:Json(name = "can_view")
    val canView: Boolean,
    @field:Json(name = "can_comment")
    val canComment: Boolean,
    @field:Json(name = "can_edit")
    val canEdit: Boolean) {

    /**
     * When all three flags are false the result is still VIEWER; only isSharedWithOrganization
     * distinguishes a revoked entry from a view-only one.
     */
    fun getHighestPermissionType() = when {
        canEdit -> PermissionType.EDITOR
        canComment -> PermissionType.COMMENTER
        else -> PermissionType.VIEWER
    }

    companion object {

        // Keeps the organization details, only revokes every permission
        @JvmStatic
        fun getDeletedVersion(source: OrganizationPermission) =
            source.copy(
                canView = false,
                canComment = false,
                canEdit = false)

        @JvmStatic
        fun with(source: OrganizationPermissionsDo) =
            with(source) {
                OrganizationPermission(
                    organizationName = organizationName,
                    organizationId = organizationId,
                    organizationMemberCount = organizationMemberCount.toInt(),
                    canView = canView,
                    canComment = canComment,
                    canEdit = canEdit)
            }
    }

    val isSharedWithOrganization: Boolean
        get() = canEdit || canComment || canView

}
