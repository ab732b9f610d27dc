/*
 * Pairs an object id with a new title as a JSON body under the Moshi keys oid and title, and
 * implements Parcelable so the request can be handed between Android components.
 */
package com.soltenor.android.network.preziopen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TitleChangeRequest(
        @field:Json(name = "oid") val oid: String,
        @field:Json(name = "title") val title: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleChangeRequest> = object : Parcelable.Creator<TitleChangeRequest> {
            // Reads oid then title, the order writeToParcel writes them; a null entry makes the !!
            // throw.
            override fun createFromParcel(parcel: Parcel) = TitleChangeRequest(
                    oid = parcel.readString()!!,
                    title = parcel.readString()!!)

            override fun newArray(size: Int): Array<TitleChangeRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(oid)
        out.writeString(title)
    }
}
