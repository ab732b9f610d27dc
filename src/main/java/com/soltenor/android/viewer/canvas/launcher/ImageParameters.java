/*
 * Records where an image is placed (left, top, width and height as floats), a zoom ratio and a
 * device orientation int. It carries them between components as a Parcelable, writing and reading
 * the four rectangle floats, then the orientation, then the zoom ratio. Neither constructor sets
 * zoomRatio, so it reads 0.0f until setZoomRatio is called.
 */
package com.soltenor.android.viewer.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageParameters implements Parcelable {
    private float imageLeft, imageTop, imageWidth, imageHeight;
    private float zoomRatio;
    private int deviceOrientation;

    /**
     * Every field keeps its Java default, 0.0f or 0, until a setter runs.
     */
    public ImageParameters() {}

    /**
     * The int arguments widen to float when assigned; for example, a width of 640 is stored as
     * 640.0f. The orientation is stored unchanged, and no argument is range-checked.
     */
    public ImageParameters(int imageLeft, int imageTop, int imageWidth, int imageHeight, int orientation) {
        super();

        this.imageLeft = imageLeft;
        this.imageTop = imageTop;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.deviceOrientation = orientation;
    }

    /**
     * Reads must match writeToParcel: four floats, the orientation int, then zoomRatio last.
     * Moving zoomRatio next to the other floats on only one side would read bytes into the wrong
     * fields.
     */
    protected ImageParameters(Parcel in) {
        imageLeft = in.readFloat();
        imageTop = in.readFloat();
        imageWidth = in.readFloat();
        imageHeight = in.readFloat();
        deviceOrientation = in.readInt();
        zoomRatio = in.readFloat();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(imageLeft);
        dest.writeFloat(imageTop);
        dest.writeFloat(imageWidth);
        dest.writeFloat(imageHeight);
        dest.writeInt(deviceOrientation);
        dest.writeFloat(zoomRatio);
    }

    public static final Creator<ImageParameters> CREATOR = new Creator<ImageParameters>() {
        @Override
        public ImageParameters createFromParcel(Parcel in) {
            return new ImageParameters(in);
        }

        @Override
        public ImageParameters[] newArray(int size) {
            return new ImageParameters[size];
        }
    };

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageTop(float imageTop) {
        this.imageTop = imageTop;
    }

    public void setImageLeft(float imageLeft) {
        this.imageLeft = imageLeft;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Any float is accepted, including zero or negative values; nothing here clamps or validates
     * it.
     */
    public void setZoomRatio(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public float getImageHeight() {
        return this.imageHeight;
    }

    public float getImageLeft() {
        return this.imageLeft;
    }

    public float getImageTop() {
        return this.imageTop;
    }

    public float getImageWidth() {
        return this.imageWidth;
    }

    public int getDeviceOrientation() {
        return this.deviceOrientation;
    }

    public float getZoomRatio() {
        return this.zoomRatio;
    }
}
