/*
 * Carries a read token that Moshi decodes from JSON, and makes it Parcelable so it can travel
 * between Android components. writeToParcel and CREATOR.createFromParcel must handle header,
 * method, name and url in the same order. timeStamp reads the number in a ts="..." attribute of
 * header and turns seconds into milliseconds.
 */
package com.soltenor.android.network.prezilist.description

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import java.util.regex.Pattern

@Suppress("MemberVisibilityCanBePrivate")
data class StorageReadToken(
        @Json(name = "header") val header: String,
        @Json(name = "method") val method: String,
        @Json(name = "name") val name: String?,
        @Json(name = "url") val url: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in CREATOR.createFromParcel, because Parcel
     * fields have no names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
        out.writeString(method)
        out.writeString(name)
        out.writeString(url)
    }

    /**
     * Returns the unix time stamp of the token in milliseconds.
     * @return -1 if the token doesn't have a valid time stamp
     */
    val timeStamp: Long
        get() {
            try {
                // The lookbehind matches from just after ts=" up to the next quote, so a header
                // with ts="120" yields 120 and then 120000 ms.
                val matcher = TIME_STAMP_PATTERN.matcher(header)
                if (matcher.find()) {
                    val timeStampText = matcher.group()
                    val timeStampSeconds = java.lang.Long.parseLong(timeStampText)
                    return timeStampSeconds * 1000
                }
            } catch (ignored: NumberFormatException) { }
            return -1
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StorageReadToken> {
            override fun createFromParcel(parcel: Parcel): StorageReadToken {
                // Fields are read back in the order writeToParcel wrote them.
                return StorageReadToken(
                        header = parcel.readString(),
                        method = parcel.readString(),
                        name = parcel.readString(),
                        url = parcel.readString())
            }

            override fun newArray(size: Int): Array<StorageReadToken?> {
                return arrayOfNulls(size)
            }
        }
        private val TIME_STAMP_PATTERN = Pattern.compile("(?<=ts=\")[^\"]+")
    }

}
