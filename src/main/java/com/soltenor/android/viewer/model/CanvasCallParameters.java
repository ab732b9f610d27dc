/*
 * Carries what a viewer needs to open a soltenor from its thumbnail: the description, the
 * thumbnail's left, top, width and height, an orientation int, a join flag, launch settings and a
 * zoom ratio. The first constructor fills everything except launch settings and zoom ratio, which
 * are supplied later through setters. The Parcel constructor and writeToParcel are the two halves
 * of Android parceling, and CREATOR routes unparceling through that constructor. The soltenor is
 * written and read by wrapping it in SoltenorDescriptionParcel.
 */
package com.soltenor.android.viewer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.service.model.SoltenorDescriptionParcel;
import com.soltenor.android.viewer.LaunchParameters;

/**
 * Parcelable bundle of a soltenor, the on-screen rectangle of its thumbnail, device orientation and
 * launch settings. Fields are read back in the same order writeToParcel writes them.
 */
public class CanvasCallParameters implements Parcelable {

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<CanvasCallParameters> CREATOR = new CanvasCallParametersCreator();

    private SoltenorDescription soltenorDescription;
    private float imageTop;
    private float imageLeft;
    private float imageWidth;
    private float imageHeight;

    private int deviceOrientation;

    private LaunchParameters launchParameters;

    private boolean joinPresentation;

    /**
     * Stays 0 unless setZoomRatio is called, and is parceled either way.
     */
    private float zoomRatio;

    /**
     * Takes left before top, the reverse of the field declarations. launchParameters stays null
     * here, so setLaunchParameters must run before writeToParcel.
     */
    public CanvasCallParameters(SoltenorDescription soltenorDescription, float imageLeft, float imageTop, float imageWidth, float imageHeight, int deviceOrientation, boolean joinPresentation) {
        this.soltenorDescription = soltenorDescription;
        this.imageLeft = imageLeft;
        this.imageTop = imageTop;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.deviceOrientation = deviceOrientation;
        this.joinPresentation = joinPresentation;
    }

    /**
     * Reads the soltenor, launch settings, join flag byte, left, top, width, height, orientation
     * and zoom ratio, in that order. A new field must go into the same position here and in
     * writeToParcel.
     */
    public CanvasCallParameters(Parcel src) {
        soltenorDescription = new SoltenorDescriptionParcel(src).getSoltenorDescription();

        launchParameters = LaunchParameters.CREATOR.createFromParcel(src);

        // Any nonzero byte counts as true, while writeToParcel only writes 1 or 0.
        joinPresentation = src.readByte() != 0;

        imageLeft = src.readFloat();
        imageTop = src.readFloat();
        imageWidth = src.readFloat();
        imageHeight = src.readFloat();

        deviceOrientation = src.readInt();

        zoomRatio = src.readFloat();
    }

    public String getImageUrl() {
        return soltenorDescription.getThumbnailUrl();
    }

    public String getImageDescription() {
        // Joins oid and modification timestamp, so a changed soltenor gets a new key. For example,
        // oid "abc" and timestamp 1000 give "abc_1000".
        return soltenorDescription.getOid() + "_" + soltenorDescription.getModifiedAtAsTimestamp();
    }

    public float getImageTop() {
        return imageTop;
    }

    public void setImageTop(float imageTop) {
        this.imageTop = imageTop;
    }

    public float getImageLeft() {
        return imageLeft;
    }

    public void setImageLeft(float imageLeft) {
        this.imageLeft = imageLeft;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    public boolean getJoinPresentation() {
        return joinPresentation;
    }

    public LaunchParameters getLaunchParameters() {
        return launchParameters;
    }

    public void setLaunchParameters(LaunchParameters launchParameters) {
        this.launchParameters = launchParameters;
    }

    public SoltenorDescription getSoltenorDescription() {
        return soltenorDescription;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public void setZoomRatio(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        new SoltenorDescriptionParcel(soltenorDescription).writeToParcel(dest, flags);
        // Throws NullPointerException if launch settings were never set after the first
        // constructor.
        launchParameters.writeToParcel(dest, flags);
        dest.writeByte((byte) (joinPresentation ? 1 : 0));
        dest.writeFloat(imageLeft);
        dest.writeFloat(imageTop);
        dest.writeFloat(imageWidth);
        dest.writeFloat(imageHeight);
        dest.writeInt(deviceOrientation);
        dest.writeFloat(zoomRatio);
    }
}
