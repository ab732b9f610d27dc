/*
 * Holds the title and modified_at strings sent back after a title change, which Moshi reads into
 * fields, and makes them Parcelable to pass between components.
 */
package com.soltenor.android.network.preziopen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TitleChangeResponse(
        @field:Json(name = "title") val title: String,
        @field:Json(name = "modified_at") val modifiedAt: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleChangeResponse> = object : Parcelable.Creator<TitleChangeResponse> {
            // modifiedAt stays a raw string with no date parsing here; the reads follow
            // writeToParcel's order, and a null entry makes the !! throw.
            override fun createFromParcel(parcel: Parcel) = TitleChangeResponse(
                    title = parcel.readString()!!,
                    modifiedAt = parcel.readString()!!)

            override fun newArray(size: Int): Array<TitleChangeResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(modifiedAt)
    }
}
