/*
 * Parcelable form of a permission holding one isView flag, written as the int 1 or 0 and read back
 * by CREATOR comparing that int to 1.
 */
package com.soltenor.android.network.share;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Permission extends $AutoValue_Permission {

    public static final Parcelable.Creator<AutoValue_Permission> CREATOR
            = new Parcelable.Creator<AutoValue_Permission>() {
        @Override
        public AutoValue_Permission createFromParcel(Parcel in) {
            // Any int other than 1 reads back as false.
            return new AutoValue_Permission(
                in.readInt() == 1
            );
        }

        @Override
        public AutoValue_Permission[] newArray(int size) {
            return new AutoValue_Permission[size];
        }
    };

    AutoValue_Permission(
            boolean isView) {
        super(isView);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isView() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
