/*
 * Parcelable form of RevealAnimationSetting. CREATOR rebuilds an instance from four ints, and
 * writeToParcel writes the same four, so both sides must keep one order: centerX, centerY, width,
 * height. Reordering either side would silently swap values, for example a width read back as
 * centerY. The constructor only hands the values to the superclass, which holds them and serves
 * the getters.
 */
package com.soltenor.android.sharelink;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_RevealAnimationSetting extends $AutoValue_RevealAnimationSetting {
    public static final Parcelable.Creator<AutoValue_RevealAnimationSetting> CREATOR
            = new Parcelable.Creator<AutoValue_RevealAnimationSetting>() {

        @Override
        public AutoValue_RevealAnimationSetting createFromParcel(Parcel in) {
            return new AutoValue_RevealAnimationSetting(
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt());}

        @Override
        public AutoValue_RevealAnimationSetting[] newArray(int size) {
            return new AutoValue_RevealAnimationSetting[size];
        }
        };

    AutoValue_RevealAnimationSetting(
            int centerX,
            int centerY,
            int width,
            int height) {
        super(centerX, centerY, width, height);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getCenterX());
        dest.writeInt(getCenterY());
        dest.writeInt(getWidth());
        dest.writeInt(getHeight());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
