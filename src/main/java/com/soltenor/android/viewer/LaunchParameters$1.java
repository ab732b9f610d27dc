/*
 * Parcelable creator for LaunchParameters. createFromParcel delegates to the Parcel constructor,
 * and newArray returns an array of nulls of the given size.
 */
package com.soltenor.android.viewer;

import android.os.Parcel;
import android.os.Parcelable;

final class LaunchParameters$1 implements Parcelable.Creator<LaunchParameters> {
    LaunchParameters$1() {
    }

    @Override
    public final LaunchParameters createFromParcel(Parcel pc) {
        return new LaunchParameters(pc);
    }

    @Override
    public final LaunchParameters[] newArray(int size) {
        return new LaunchParameters[size];
    }
}
