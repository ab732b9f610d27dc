/*
 * Carries one boolean, bound to the JSON key "view", and writes it to a Parcel as a single int
 * that createFromParcel reads back.
 */
package com.soltenor.android.network.share

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Permission(@Json(name = "view") val isView: Boolean) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Permission> {
        /**
         * Any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel) = Permission(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Permission?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isView) 1 else 0)
    }
}
