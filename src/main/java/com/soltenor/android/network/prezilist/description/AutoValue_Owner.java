/*
 * Parcels an Owner as its display name string followed by its id int. createFromParcel reads them
 * back in that same order, so changing either side alone would misread the data.
 */
package com.soltenor.android.network.prezilist.description;

import android.os.Parcel;

final class AutoValue_Owner extends $AutoValue_Owner {
    public static final Creator<AutoValue_Owner> CREATOR = new Creator<AutoValue_Owner>() {
        public AutoValue_Owner createFromParcel(Parcel in) {
            return new AutoValue_Owner(in.readString(), in.readInt());
        }

        public AutoValue_Owner[] newArray(int size) {
            return new AutoValue_Owner[size];
        }
    };

    AutoValue_Owner(String publicDisplayName, int id) {
        super(publicDisplayName, id);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getPublicDisplayName());
        dest.writeInt(getId());
    }

    public int describeContents() {
        return 0;
    }
}
