/*
 * Holds a video player's visibility, play flag, source url, media type and seek position as a
 * Parcelable, so it can be written to a Parcel and rebuilt from one. writeToParcel and CREATOR
 * must handle the fields in the same order.
 */
package com.soltenor.android.canvas.video

import android.os.Parcel
import android.os.Parcelable

data class PlayerState(
        val isVisible: Boolean,
        val isPlaying: Boolean,
        val url: String?,
        val mediaType: Int,
        val seekTo: Long) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are stored as ints: true writes 1 and false writes 0. On reading, any non-zero
        // int counts as true.
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(if (isPlaying) 1 else 0)
        out.writeString(url)
        out.writeInt(mediaType)
        out.writeLong(seekTo)
    }

    companion object {
        const val KEY = "PLAYER_STATE"

        @JvmField
        final val CREATOR = object : Parcelable.Creator<PlayerState> {
            // Reads the fields in exactly the order writeToParcel wrote them. Changing one side
            // without the other would shift every later value.
            override fun createFromParcel(parcel: Parcel): PlayerState {
                return PlayerState(
                    isVisible = parcel.readInt() != 0,
                    isPlaying = parcel.readInt() != 0,
                    url = parcel.readString(),
                    mediaType = parcel.readInt(),
                    seekTo = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<PlayerState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
