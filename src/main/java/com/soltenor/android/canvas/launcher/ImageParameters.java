/*
 * Carries thumbnail geometry, a zoom ratio and the device orientation through a Parcel, with plain
 * getters and setters and no checks on the values.
 */
package com.soltenor.android.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Position and size of the soltenor-list thumbnail, which the opening animation needs, plus the
 * device orientation.
 */
public class ImageParameters implements Parcelable {
    private float imageLeft;
    private float imageTop;
    private float imageWidth;
    private float imageHeight;
    /**
     * Neither value constructor sets this, so it stays 0.0 unless setZoomRatio is called.
     */
    private float zoomRatio;
    private int deviceOrientation;

    public ImageParameters() {
    }

    /**
     * Takes ints and widens them into the float fields, so a width of 240 becomes 240.0f;
     * zoomRatio is left at its default.
     */
    public ImageParameters(int imageLeft, int imageTop, int imageWidth, int imageHeight, int deviceOrientation) {
        this.imageLeft = imageLeft;
        this.imageTop = imageTop;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.deviceOrientation = deviceOrientation;
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public float getImageLeft() {
        return imageLeft;
    }

    public float getImageTop() {
        return imageTop;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageLeft(float imageLeft) {
        this.imageLeft = imageLeft;
    }

    public void setImageTop(float imageTop) {
        this.imageTop = imageTop;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setZoomRatio(float zoomParameters) {
        this.zoomRatio = zoomParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.imageLeft);
        dest.writeFloat(this.imageTop);
        dest.writeFloat(this.imageWidth);
        dest.writeFloat(this.imageHeight);
        dest.writeInt(this.deviceOrientation);
        dest.writeFloat(this.zoomRatio);
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds instances through
     * CREATOR.
     */
    protected ImageParameters(Parcel in) {
        this.imageLeft = in.readFloat();
        this.imageTop = in.readFloat();
        this.imageWidth = in.readFloat();
        this.imageHeight = in.readFloat();
        this.deviceOrientation = in.readInt();
        this.zoomRatio = in.readFloat();
    }

    public static final Creator<ImageParameters> CREATOR = new Creator<ImageParameters>() {
        @Override
        public ImageParameters createFromParcel(Parcel source) {
            return new ImageParameters(source);
        }

        @Override
        public ImageParameters[] newArray(int size) {
            return new ImageParameters[size];
        }
    };
}
