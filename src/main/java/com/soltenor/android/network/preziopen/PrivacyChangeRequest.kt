/*
 * Holds an object id and a privacy string as a JSON body, whose keys Moshi takes from the field
 * annotations, and implements Parcelable so the pair can pass between Android components.
 */
package com.soltenor.android.network.preziopen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PrivacyChangeRequest(
        @field:Json(name = "oid") val oid: String,
        @field:Json(name = "privacy") val privacy: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PrivacyChangeRequest> = object : Parcelable.Creator<PrivacyChangeRequest> {
            // The strings come back in the order writeToParcel wrote them, oid then privacy, and
            // the !! throws if either entry was null.
            override fun createFromParcel(parcel: Parcel) = PrivacyChangeRequest(
                    oid = parcel.readString()!!,
                    privacy = parcel.readString()!!)

            override fun newArray(size: Int): Array<PrivacyChangeRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(oid)
        out.writeString(privacy)
    }
}
