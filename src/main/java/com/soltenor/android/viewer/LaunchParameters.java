/*
 * Carries a viewer launch's options: its source, a present-link auth token, a follow intention and
 * a force-reload flag. It also moves them through a Parcel. The Parcel constructor has to read in
 * the exact order writeToParcel writes: source name, token, follow-mode code, then one byte for
 * the flag. The source-only constructor fills in defaults, and the copy constructor copies each
 * field reference.
 */
package com.soltenor.android.viewer;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltenor.android.follow.FollowMode;

public class LaunchParameters implements Parcelable {
    public static final Parcelable.Creator<LaunchParameters> CREATOR = new LaunchParameters$1();
    private FollowMode followIntention;
    private boolean forceReloadSoltenor;
    private String presentLinkAuthtoken;
    private LaunchParameters$Source source;

    public LaunchParameters(LaunchParameters$Source source) {
        this.source = source;
        // Defaults are an empty token, IDLE and no forced reload.
        this.presentLinkAuthtoken = "";
        this.followIntention = FollowMode.IDLE;
        this.forceReloadSoltenor = false;
    }

    public LaunchParameters(LaunchParameters pars) {
        this.source = pars.source;
        this.presentLinkAuthtoken = pars.presentLinkAuthtoken;
        this.followIntention = pars.followIntention;
        this.forceReloadSoltenor = pars.forceReloadSoltenor;
    }

    public LaunchParameters(Parcel in) {
        // valueOf throws IllegalArgumentException for a name that no constant matches.
        this.source = LaunchParameters$Source.valueOf(in.readString());
        this.presentLinkAuthtoken = in.readString();
        // Any code other than 0, 1 or 2 throws here, including the -1 that followModeToInt writes
        // for a mode it cannot map.
        this.followIntention = followFromInt(in.readInt());
        // Any non-zero byte reads back as true.
        this.forceReloadSoltenor = in.readByte() != (byte) 0;
    }

    public LaunchParameters$Source getSource() {
        return this.source;
    }

    public void setSource(LaunchParameters$Source source) {
        this.source = source;
    }

    public String getPresentLinkAuthtoken() {
        return this.presentLinkAuthtoken;
    }

    public void setPresentLinkAuthtoken(String presentLinkAuthtoken) {
        this.presentLinkAuthtoken = presentLinkAuthtoken;
    }

    public FollowMode getFollowIntention() {
        return this.followIntention;
    }

    public void setFollowIntention(FollowMode followIntention) {
        this.followIntention = followIntention;
    }

    public boolean isForceReloadSoltenor() {
        return this.forceReloadSoltenor;
    }

    public void setForceReloadSoltenor(boolean forceReloadSoltenor) {
        this.forceReloadSoltenor = forceReloadSoltenor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts at 1 and is cleared to 0 when the flag is false, so the value written is 1 for
        // true and 0 for false.
        byte b = (byte) 1;
        // source must be non-null, because name() is called on it.
        dest.writeString(this.source.name());
        dest.writeString(this.presentLinkAuthtoken);
        dest.writeInt(followModeToInt(this.followIntention));
        if (!this.forceReloadSoltenor) {
            b = (byte) 0;
        }
        dest.writeByte(b);
    }

    /**
     * Maps 0 to FOLLOW, 1 to PRESENT and 2 to IDLE. It must stay the exact inverse of
     * followModeToInt, or parcelled values come back as a different mode or throw.
     */
    private FollowMode followFromInt(int typeCode) {
        switch (typeCode) {
            case 0:
                return FollowMode.FOLLOW;
            case 1:
                return FollowMode.PRESENT;
            case 2:
                return FollowMode.IDLE;
            default:
                throw new IllegalArgumentException("No follow mode for type code: " + typeCode);
        }
    }

    private int followModeToInt(FollowMode mode) {
        if (mode == FollowMode.FOLLOW) {
            return 0;
        }
        if (mode == FollowMode.PRESENT) {
            return 1;
        }
        // Returns -1 for null or any mode other than the three above.
        return mode == FollowMode.IDLE ? 2 : -1;
    }
}
