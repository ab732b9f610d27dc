/*
 * Bundles the launch source, a force-reload flag, a revocable link id and a forced orientation,
 * and writes them to a Parcel. The value constructor fixes the defaults: no reload, an empty link
 * id and orientation 0. Setters can change any field afterwards.
 */
package com.soltenor.android.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains all information canvas need to know beside soltenor description
 * at launch-time.
 *
 * Note: this does not include soltenor description because it is included
 * in the call itself.
 */
public class LaunchParameters implements Parcelable {
    /**
     * Where a launch came from. It is parceled by name, so reordering the constants leaves
     * parceled values readable, but renaming one makes valueOf throw when reading.
     */
    public enum Source {
        UNKNOWN,
        FROM_SOLTENOR_LIST,
        FROM_DETAILS_SCREEN,
        FROM_BLE_CLICKER,
        FROM_BLE_FOLLOWER,
        FROM_PRESENT_LINK,
        FROM_SOLTENOR_LINK,
        FROM_DEEP_LINK,
        FROM_LIVE_LINK,
        FROM_APP_SHORTCUT,
        FROM_ONBOARDING_NOTIFICATION,
        FROM_OID
    }

    private Source source;
    private boolean forceReloadSoltenor;
    private String revocableLinkId;
    private int forceOrientation = 0;

    public LaunchParameters(Source source) {
        this.source = source;
        this.forceReloadSoltenor = false;
        this.revocableLinkId = "";
    }

    public int getForceOrientation() {
        return forceOrientation;
    }

    public String getRevocableLinkId() {
        return revocableLinkId;
    }

    public Source getSource() {
        return source;
    }

    public boolean isForceReloadSoltenor() {
        return forceReloadSoltenor;
    }

    public void setForceOrientation(int forceOrientation) {
        this.forceOrientation = forceOrientation;
    }

    public void setForceReloadSoltenor(boolean forceReloadSoltenor) {
        this.forceReloadSoltenor = forceReloadSoltenor;
    }

    public void setRevocableLinkId(String revocableLinkId) {
        this.revocableLinkId = revocableLinkId;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // source must be non-null here, because name() is called on it. The four writes must match
        // the read order in the Parcel constructor.
        dest.writeString(this.source.name());
        dest.writeByte(this.forceReloadSoltenor ? (byte) 1 : (byte) 0);
        dest.writeString(this.revocableLinkId);
        dest.writeInt(this.forceOrientation);
    }

    public LaunchParameters(Parcel in) {
        // valueOf rebuilds the constant from the written name and throws IllegalArgumentException
        // if no constant has that name.
        this.source = Source.valueOf(in.readString());
        this.forceReloadSoltenor = in.readByte() != 0;
        // readString returns whatever was written, including null if setRevocableLinkId was given
        // null.
        this.revocableLinkId = in.readString();
        this.forceOrientation = in.readInt();
    }

    public static final Creator<LaunchParameters> CREATOR = new Creator<LaunchParameters>() {
        @Override
        public LaunchParameters createFromParcel(Parcel source) {
            return new LaunchParameters(source);
        }

        @Override
        public LaunchParameters[] newArray(int size) {
            return new LaunchParameters[size];
        }
    };
}
