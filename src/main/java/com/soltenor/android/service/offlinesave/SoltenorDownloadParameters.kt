/*
 * Carries a description and an update flag between the model and OfflineSaveService as Parcelable
 * intent data. writeToParcel writes the description, then the flag as 1 or 0, and createFromParcel
 * reads them back in that order, so both must change together.
 */
package com.soltenor.android.service.offlinesave

import android.os.Parcel
import android.os.Parcelable

import com.soltenor.android.network.prezilist.description.SoltenorDescription

data class SoltenorDownloadParameters(val soltenorDescription: SoltenorDescription, val isUpdating: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        soltenorDescription.writeToParcel(parcel, flags)
        parcel.writeInt(if (isUpdating) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SoltenorDownloadParameters> {
        override fun createFromParcel(parcel: Parcel) = SoltenorDownloadParameters(SoltenorDescription.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<SoltenorDownloadParameters>(size)
    }
}
