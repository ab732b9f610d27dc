/*
 * JSON body for renameFolder, carrying only the new name; as a Parcelable it writes and reads that
 * single string.
 */
package com.soltenor.android.network.folders

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RenameFolderRequest(@Json(name = "name") val name: String) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

	companion object CREATOR : Parcelable.Creator<RenameFolderRequest> {
		override fun createFromParcel(parcel: Parcel) = RenameFolderRequest(parcel.readString())

		override fun newArray(size: Int): Array<RenameFolderRequest?> = arrayOfNulls(size)
	}
}
