/*
 * Carries follow-mode settings across Android component boundaries as a Parcelable: a follow mode,
 * a token string and three flags, each changed through plain setters. writeToParcel flattens the
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must change together.
 */
package com.soltenor.android.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltenor.android.follow.FollowMode;

public class CoreFollowParameters implements Parcelable {
    /**
     * Defaults to IDLE so a fresh instance can be parcelled; writeToParcel calls toInt on this
     * field, so it must not be null when the object is parcelled.
     */
    private FollowMode followMode = FollowMode.IDLE;
    private String presentLinkAuthToken = "";
    private boolean showClickerInstructions = false;
    private boolean useAsClicker = false;
    private boolean enabled = false;

    public CoreFollowParameters() {
    }

    public FollowMode getFollowMode() {
        return followMode;
    }

    public String getPresentLinkAuthToken() {
        return presentLinkAuthToken;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowClickerInstructions() {
        return showClickerInstructions;
    }

    public boolean isUseAsClicker() {
        return useAsClicker;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFollowMode(FollowMode followMode) {
        this.followMode = followMode;
    }

    public void setPresentLinkAuthToken(String presentLinkAuthToken) {
        this.presentLinkAuthToken = presentLinkAuthToken;
    }

    public void setShowClickerInstructions(boolean showClickerInstructions) {
        this.showClickerInstructions = showClickerInstructions;
    }

    public void setUseAsClicker(boolean useAsClicker) {
        this.useAsClicker = useAsClicker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The mode goes out as its integer code, for example PRESENT becomes 1, and the Parcel
        // constructor maps it back with fromInt.
        dest.writeInt(followMode.toInt());
        dest.writeString(presentLinkAuthToken);
        // Each boolean is written as one byte, 1 for true and 0 for false, so
        // showClickerInstructions true, useAsClicker false, enabled true gives the bytes 1, 0, 1.
        dest.writeByte(showClickerInstructions ? (byte) 1 : (byte) 0);
        dest.writeByte(useAsClicker ? (byte) 1 : (byte) 0);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
    }

    protected CoreFollowParameters(Parcel in) {
        // Reads in exactly the write order; a code other than 0, 1 or 2 makes fromInt throw
        // IllegalArgumentException instead of falling back to a default mode.
        followMode = FollowMode.fromInt(in.readInt());
        presentLinkAuthToken = in.readString();
        showClickerInstructions = in.readByte() != 0;
        useAsClicker = in.readByte() != 0;
        enabled = in.readByte() != 0;
    }

    public static final Creator<CoreFollowParameters> CREATOR = new Creator<CoreFollowParameters>() {
        @Override
        public CoreFollowParameters createFromParcel(Parcel source) {
            return new CoreFollowParameters(source);
        }

        @Override
        public CoreFollowParameters[] newArray(int size) {
            return new CoreFollowParameters[size];
        }
    };
}
