/*
 * Supplies the Parcelable.Creator behind CanvasCallParameters.CREATOR: createFromParcel defers to
 * the Parcel constructor, and newArray returns an array of nulls.
 */
package com.soltenor.android.viewer.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CanvasCallParametersCreator implements Parcelable.Creator<CanvasCallParameters> {

    @Override
    public CanvasCallParameters createFromParcel(Parcel parcel) {
        return new CanvasCallParameters(parcel);
    }

    @Override
    public CanvasCallParameters[] newArray(int size) {
        return new CanvasCallParameters[size];
    }
}
