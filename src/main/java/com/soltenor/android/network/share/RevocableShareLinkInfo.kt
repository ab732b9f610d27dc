/*
 * Holds one share link as the server describes it: Moshi binds each JSON key to a property, and
 * the Parcelable methods flatten the same properties into a Parcel. A Parcel keeps no field names,
 * so writeToParcel and createFromParcel must visit fields in the same order, with the nested
 * Permission handled inline by its own methods.
 */
package com.soltenor.android.network.share

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RevocableShareLinkInfo(
        @Json(name = "soltenor_oid") val soltenorOid: String,
        @Json(name = "revoked") val isRevoked: Boolean,
        @Json(name = "name") val name: String,
        @Json(name = "visible_on_analytics") val isVisibleOnAnalytics: Boolean,
        @Json(name = "owner_oid") val sharerOid: String,
        @Json(name = "sharer_first_name") val sharerFirstName: String?,
        @Json(name = "sharer_last_name") val sharerLastName: String?,
        @Json(name = "created_at") val createdAt: String,
        @Json(name = "permissions") val permissions: Permission,
        @Json(name = "link_id") val linkId: String,
        @Json(name = "viewer_identification") val isViewerIdentificationNeeded: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RevocableShareLinkInfo> {

        /**
         * Reads in writeToParcel's exact order; each !! throws if a required string comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = RevocableShareLinkInfo(
                soltenorOid = parcel.readString()!!,
                isRevoked = parcel.readInt() != 0,
                name = parcel.readString()!!,
                isVisibleOnAnalytics = parcel.readInt() != 0,
                sharerOid = parcel.readString()!!,
                sharerFirstName = parcel.readString(),
                sharerLastName = parcel.readString(),
                createdAt = parcel.readString()!!,
                permissions = Permission.createFromParcel(parcel),
                linkId = parcel.readString()!!,
                isViewerIdentificationNeeded = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<RevocableShareLinkInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(soltenorOid)
        parcel.writeInt(if (isRevoked) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(if (isVisibleOnAnalytics) 1 else 0)
        parcel.writeString(sharerOid)
        parcel.writeString(sharerFirstName)
        parcel.writeString(sharerLastName)
        parcel.writeString(createdAt)
        permissions.writeToParcel(parcel, flags)
        parcel.writeString(linkId)
        parcel.writeInt(if (isViewerIdentificationNeeded) 1 else 0)
    }
}
