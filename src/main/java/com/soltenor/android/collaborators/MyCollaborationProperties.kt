/*
 * Parcelable value describing the current user's standing in a collaboration: the organization
 * name and id, an owner flag, the highest permission held, and whether the organization is shared.
 * Two rule methods derive what the user may do to a given collaborator. Parcel writing and reading
 * must keep the same field order.
 */
package com.soltenor.android.collaborators

import android.os.Parcel
import android.os.Parcelable

import com.soltenor.android.network.collaborators.Collaborator
import com.soltenor.android.network.collaborators.PermissionType

data class MyCollaborationProperties(
    val organizationName: String,
    val organizationId: Int,
    val isOwner: Boolean,
    val highestPermissionType: PermissionType,
    val isOrganizationShared: Boolean
) : Parcelable {

    /**
     * True only for an EDITOR acting on someone else. Example: EDITOR with a non-current
     * collaborator gives true; the current user always gives false.
     */
    fun canChangePermission(collaborator: Collaborator) = highestPermissionType == PermissionType.EDITOR && !collaborator.isCurrentUser

    /**
     * An owner collaborator is never allowed. Otherwise the user may act on themselves, or on
     * anyone if EDITOR. Example: a non-EDITOR on another non-owner gives false.
     */
    fun canUpdateAndDelete(collaborator: Collaborator) = !collaborator.isOwner && (collaborator.isCurrentUser || highestPermissionType == PermissionType.EDITOR)

    override fun describeContents() = 0
    /**
     * Field order must match createFromParcel. Booleans are written as 1 or 0, and the enum is
     * written by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(organizationName)
        writeInt(organizationId)
        writeInt(if (isOwner) 1 else 0)
        writeString(highestPermissionType.name)
        writeInt(if (isOrganizationShared) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyCollaborationProperties> = object : Parcelable.Creator<MyCollaborationProperties> {
            override fun createFromParcel(source: Parcel) = MyCollaborationProperties(
                organizationName = source.readString()!!,
                organizationId = source.readInt(),
                isOwner = source.readInt() != 0,
                highestPermissionType = PermissionType.valueOf(source.readString()!!),
                isOrganizationShared = source.readInt() != 0
            )

            override fun newArray(size: Int): Array<MyCollaborationProperties?> = arrayOfNulls(size)
        }
    }

}
