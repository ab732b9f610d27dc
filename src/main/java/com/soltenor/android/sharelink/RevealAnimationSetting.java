/*
 * Immutable value holding a reveal animation's center point and size. with() builds one in the
 * order centerX, centerY, width, height, and the Parcelable support lets it be written to a
 * Parcel.
 */
package com.soltenor.android.sharelink;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RevealAnimationSetting implements Parcelable {

    public static RevealAnimationSetting with(int centerX, int centerY, int width, int height) {
        return new AutoValue_RevealAnimationSetting(centerX, centerY, width, height);
    }

    public abstract int getCenterX();
    public abstract int getCenterY();
    public abstract int getWidth();
    public abstract int getHeight();
}
