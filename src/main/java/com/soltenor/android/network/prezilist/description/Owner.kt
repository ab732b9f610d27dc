/*
 * Owner data that Moshi parses from either of two display-name keys. It is passed between Android
 * components as a Parcelable that writes and reads its fields in one fixed order.
 */
package com.soltenor.android.network.prezilist.description

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Owner(
	@Json(name = "public_display_name")
	val publicDisplayNameNew: String?,
	@Json(name = "publicDisplayName")
	val publicDisplayNameOld: String? = null,
	@Json(name = "id")
	val id: Int
) : Parcelable {

	/**
	 * Prefers the snake_case name, falls back to the camelCase one, and throws when both are null.
	 */
	val publicDisplayName: String
		get() = this.publicDisplayNameNew
			?: this.publicDisplayNameOld!!


	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.publicDisplayNameNew)
		dest.writeString(this.publicDisplayNameOld)
		dest.writeInt(this.id)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Owner> = object : Parcelable.Creator<Owner> {
			// Reads in the order writeToParcel wrote: new name, old name, then id.
			override fun createFromParcel(source: Parcel): Owner = Owner(
				source.readString(),
				source.readString(),
				source.readInt()
			)

			override fun newArray(size: Int): Array<Owner?> = arrayOfNulls(size)
		}
	}
}
