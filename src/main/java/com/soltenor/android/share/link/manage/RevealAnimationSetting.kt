/*
 * Parcelable holder of a reveal animation's center point and size, so it can travel in a Bundle or
 * Intent.
 */
package com.soltenor.android.share.link.manage

import android.os.Parcel
import android.os.Parcelable

data class RevealAnimationSetting(val centerX: Int,
                                  val centerY: Int,
                                  val width: Int,
                                  val height: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(centerX)
        writeInt(centerY)
        writeInt(width)
        writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RevealAnimationSetting> {
        /**
         * Reads the four ints in the same order writeToParcel writes them, and changing one order
         * without the other would swap fields.
         */
        override fun createFromParcel(source: Parcel): RevealAnimationSetting = RevealAnimationSetting(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
        )
        override fun newArray(size: Int): Array<RevealAnimationSetting?> = arrayOfNulls(size)
    }
}
