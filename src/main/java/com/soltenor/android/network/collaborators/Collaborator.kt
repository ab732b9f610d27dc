/*
 * Models one collaborator of a shared item, built from JSON by Moshi, from a database tuple
 * through with, or from a Parcel through CREATOR, and also provides display text and sort order.
 * The with factory takes isOwner and the three permission flags from the tuple's permission part,
 * and takes identity fields from its collaborator part. writeToParcel and createFromParcel must
 * use the same order: three flags, three strings, three flags. compareTo orders the current user
 * first, then the owner, then stronger permission, then name or email ignoring case.
 */
package com.soltenor.android.network.collaborators

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.soltenor.android.R
import com.soltenor.android.collaborators.db.CollaboratorPermissionTuple
import com.squareup.moshi.Json

data class Collaborator(
    @Json(name = "is_owner") val isOwner: Boolean,
    @Json(name = "is_current_user") val isCurrentUser: Boolean,
    @Json(name = "is_organization_member") val isOrganizationMember: Boolean,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "email") val email: String,
    @Json(name = "can_view") val canView: Boolean,
    @Json(name = "can_comment") val canComment: Boolean,
    @Json(name = "can_edit") val canEdit: Boolean) : Parcelable, Comparable<Collaborator> {

    /**
     * True only when both names are empty, in which case the title and the sort order fall back to
     * the email.
     */
    private val isDisplayNameEmpty: Boolean
        get() = firstName.isEmpty() && lastName.isEmpty()

    companion object {
        @JvmStatic
        fun with(tuple: CollaboratorPermissionTuple): Collaborator {
            val cDo = tuple.collaborator
            val pDo = tuple.permission

            return Collaborator(
                pDo.isOwner,
                cDo.isCurrentUser,
                cDo.isOrganizationMember,
                cDo.firstName,
                cDo.lastName,
                cDo.email,
                pDo.canView,
                pDo.canComment,
                pDo.canEdit)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Collaborator> = object : Parcelable.Creator<Collaborator> {
            // Reads fields in the exact order writeToParcel writes them, with booleans stored as 0
            // or 1 ints; a null string makes the !! assertion throw.
            override fun createFromParcel(source: Parcel) = Collaborator(source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<Collaborator>(size)
        }
    }

    /**
     * canEdit wins over canComment, and a collaborator with neither flag is VIEWER even when
     * canView is false.
     */
    val highestPermissionType: PermissionType
        get() = when {
            canEdit -> PermissionType.EDITOR
            canComment -> PermissionType.COMMENTER
            else -> PermissionType.VIEWER
        }

    /**
     * Organization members are shown by their email; everyone else gets a localized line that
     * names organizationName.
     */
    fun getSubTitle(resources: Resources, organizationName: String): String {
        var text = ""
        text = if (isOrganizationMember) {
            email
        } else {
            resources.getString(R.string.collaborators_outside_of_your_organization_text, organizationName)
        }

        return text
    }

    fun getTitle(resources: Resources): String {
        val title = StringBuilder()

        // && binds tighter than ||, so the current user always gets first and last name, even when
        // both are empty, which yields a lone space before the suffix; other people need to be
        // members with a non-empty name.
        if (isOrganizationMember && !isDisplayNameEmpty || isCurrentUser) {
            title.append(firstName).append(" ").append(lastName)
        } else {
            title.append(email)
        }

        if (isCurrentUser) {
            title.append(" (${resources.getString(R.string.collaborators_you)})")
        }

        return title.toString()
    }

    // Current user first, then owner, then higher permission, then by name or email
    override fun compareTo(other: Collaborator): Int {
        // Two entries with the same email compare as equal whatever their other fields are, and
        // this check runs before the current-user rule.
        if (this.email == other.email) return 0

        if (this.isCurrentUser) return -1
        else if (other.isCurrentUser) return 1

        if (this.isOwner) return -1
        else if (other.isOwner) return 1

        val highestSelf = this.highestPermissionType
        val highestOther = other.highestPermissionType

        // A larger ordinal sorts first, so the declaration order of PermissionType's constants
        // decides which permission leads.
        if (highestSelf.ordinal > highestOther.ordinal) return -1
        else if (highestSelf.ordinal < highestOther.ordinal) return 1

        var nameSelf = if (this.isDisplayNameEmpty) this.email else (this.firstName + " " + this.lastName)
        var nameOther = if (other.isDisplayNameEmpty) other.email else (other.firstName + " " + other.lastName)

        // Lowercasing makes the name order ignore case, so "ann lee" sorts before "Bob", which
        // becomes "bob".
        nameSelf = nameSelf.lowercase()
        nameOther = nameOther.lowercase()

        return nameSelf.compareTo(nameOther)
    }

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel, or values land in the wrong fields when
     * the object is restored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (isOwner) 1 else 0))
        writeInt((if (isCurrentUser) 1 else 0))
        writeInt((if (isOrganizationMember) 1 else 0))
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        writeInt((if (canView) 1 else 0))
        writeInt((if (canComment) 1 else 0))
        writeInt((if (canEdit) 1 else 0))
    }

}
