/*
 * Holds four preview image URLs that Moshi maps from snake_case JSON keys, and makes them
 * Parcelable. writeToParcel and CREATOR must keep the order small, normal, large, firstFrame.
 */
package com.soltenor.android.network.preziopen

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class PreviewUrls(
        @Json(name = "smaller_overview") val small: String,
        @Json(name = "overview") val normal: String,
        @Json(name = "larger_overview") val large: String,
        @Json(name = "first_frame") val firstFrame: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read order in createFromParcel must follow this write order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(small)
        out.writeString(normal)
        out.writeString(large)
        out.writeString(firstFrame)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewUrls> {
            override fun createFromParcel(parcel: Parcel): PreviewUrls {
                // Each !! throws NullPointerException if a read returns null, so all four strings
                // must be present in the parcel.
                return PreviewUrls(
                        small = parcel.readString()!!,
                        normal = parcel.readString()!!,
                        large = parcel.readString()!!,
                        firstFrame = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PreviewUrls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
