/*
 * Parcelable holder for an optional toolbar color resource that is applied to Custom Tabs.
 */
package com.soltenor.android.commons.browser

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes

class BrowserStyle(@ColorRes val toolbarColorRes: Int? = null): Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Writes a presence flag before the value so that null survives the round trip: 1 followed by
     * the id, or just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (toolbarColorRes != null) {
            dest.writeInt(1)
            dest.writeInt(toolbarColorRes)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<BrowserStyle> {
        /**
         * Reads the flag first; a nonzero flag means an id follows, matching the order in
         * writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = BrowserStyle(
            if (source.readInt() != 0) source.readInt() else null
        )
        override fun newArray(size: Int): Array<BrowserStyle?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable reading looks it
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BrowserStyle> = Creator()
    }
}
