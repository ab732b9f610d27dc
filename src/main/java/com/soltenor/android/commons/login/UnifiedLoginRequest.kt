/*
 * Lets the login and redirect URLs travel inside an intent, as the provider does by putting them
 * in the activity parameters.
 */
package com.soltenor.android.commons.login

import android.os.Parcel
import android.os.Parcelable

data class UnifiedLoginRequest(
        val loginUrl: String,
        val redirectUrl: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginUrl)
        parcel.writeString(redirectUrl)
    }

    companion object CREATOR : Parcelable.Creator<UnifiedLoginRequest> {
        /**
         * Reads the two strings in the same order writeToParcel writes them, loginUrl then
         * redirectUrl, or the fields would swap.
         */
        override fun createFromParcel(parcel: Parcel) =
                UnifiedLoginRequest(
                        parcel.readString(),
                        parcel.readString())

        override fun newArray(size: Int): Array<UnifiedLoginRequest?> = arrayOfNulls(size)
    }
}
