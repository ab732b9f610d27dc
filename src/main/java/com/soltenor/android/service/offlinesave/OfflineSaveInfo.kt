/*
 * A Parcelable record of one offline save: its XML version, download time, byte count and two
 * flags.
 */
package com.soltenor.android.service.offlinesave

import android.os.Parcel
import android.os.Parcelable

/**
 *Data class that hold informations about an offline save.
 */
data class OfflineSaveInfo(
        val xmlVersion: Int,
        val downloadTime: Long,
        val totalBytesDownloaded: Long,
        val containsYoutube: Boolean,
        val assetFailed: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order, with each Boolean written as an Int of 1 or 0.
     * createFromParcel must read them in exactly this order, or the values land in the wrong
     * fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(xmlVersion)
        writeLong(downloadTime)
        writeLong(totalBytesDownloaded)
        writeInt(if (containsYoutube) 1 else 0)
        writeInt(if (assetFailed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineSaveInfo> = object : Parcelable.Creator<OfflineSaveInfo> {
            // Reads the fields back in write order, and any nonzero Int becomes true.
            override fun createFromParcel(source: Parcel): OfflineSaveInfo = with(source) {
                OfflineSaveInfo(
                        readInt(),
                        readLong(),
                        readLong(),
                        readInt() != 0,
                        readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OfflineSaveInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
