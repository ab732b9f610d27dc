/*
 * Models a folder as sent to and received from GroupService, and lets it travel through a Parcel.
 * create builds a folder with only its name set and the other fields zeroed or empty, and renameTo
 * returns a changed copy. writeToParcel and createFromParcel must list the fields in the same
 * order and with the same types.
 */
package com.soltenor.android.network.folders

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SoltenorFolder (
        @Json(name = "created") val createdAtSeconds: Long,
        @Json(name = "creator") val creatorId: Int,
        @Json(name = "deleted") val deleted: Int,
        @Json(name = "is_shared") val isShared: Boolean,
        @Json(name = "mlgroupid") val multiLicenseGroupId: Int,
        @Json(name = "name") val name: String,
        @Json(name = "uuid") val uuid: String
) : Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SoltenorFolder> = object : Parcelable.Creator<SoltenorFolder> {
                        override fun createFromParcel(parcel: Parcel): SoltenorFolder = SoltenorFolder(
                                parcel.readLong(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt() != 0,
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString()
                        )

                        override fun newArray(size: Int): Array<SoltenorFolder?> = arrayOfNulls(size)
                }

                fun create(name: String): SoltenorFolder =
                    SoltenorFolder(0, 0, 0, false, 0, name, "")
        }

        fun renameTo(newName: String) = copy(name = newName)

        /**
         * Converts seconds to milliseconds, e.g. 1500 becomes 1500000.
         */
        fun createdAt() = createdAtSeconds * 1000

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeLong(createdAtSeconds)
                writeInt(creatorId)
                writeInt(deleted)
                // isShared is stored as 1 or 0, and createFromParcel reads any nonzero value as
                // true.
                writeInt((if (isShared) 1 else 0))
                writeInt(multiLicenseGroupId)
                writeString(name)
                writeString(uuid)
        }
}
