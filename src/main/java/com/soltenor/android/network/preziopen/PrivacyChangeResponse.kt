package com.soltenor.android.network.preziopen

import android.os.Parcel
import android.os.Parcelable
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy
import com.squareup.moshi.Json

data class PrivacyChangeResponse(
        @field:Json(name = "oid") val oid: String,
        @field:Json(name = "public") val isSoltenorPublic: Boolean,
        @field:Json(name = "showcase_prohibited") val isShowcaseProhibited: Boolean,
        @field:Json(name = "copyright") val copyright: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyChangeResponse> = object : Parcelable.Creator<PrivacyChangeResponse> {
            // Booleans travel as ints, so any nonzero int reads back true, and the four reads must
            // keep writeToParcel's order.
            override fun createFromParcel(parcel: Parcel): PrivacyChangeResponse = PrivacyChangeResponse(
                    oid = parcel.readString()!!,
                    isSoltenorPublic = parcel.readInt() != 0,
                    isShowcaseProhibited = parcel.readInt() != 0,
                    copyright = parcel.readInt())

            override fun newArray(size: Int): Array<PrivacyChangeResponse?> = arrayOfNulls(size)
        }
    }

    val privacy: SoltenorPrivacy
        get() {
            if (isSoltenorPublic) {
                if (copyright == 0) {
                    return if (isShowcaseProhibited) SoltenorPrivacy.HIDDEN else SoltenorPrivacy.PUBLIC
                } else {
                    return SoltenorPrivacy.REUSABLE
                }
            } else {
                return SoltenorPrivacy.PRIVATE
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(oid)
        out.writeInt(if (isSoltenorPublic) 1 else 0)
        out.writeInt(if (isShowcaseProhibited) 1 else 0)
        out.writeInt(copyright)
    }
}
