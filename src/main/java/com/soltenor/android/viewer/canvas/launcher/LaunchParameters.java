/*
 * Describes how the viewer was started: a Source value, a flag that forces a reload, and a
 * revocable link id. These are carried as a Parcelable. Source is written by constant name rather
 * than ordinal, so reading a parcel depends on that name still existing in the enum.
 */
package com.soltenor.android.viewer.canvas.launcher;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchParameters implements Parcelable {

    private Source source;
    private boolean forceReloadSoltenor;
    private String revocableLinkId;

    /**
     * The link id starts as an empty string and the reload flag as false; only the source is
     * required here.
     */
    public LaunchParameters(Source source) {
        this.source = source;
        forceReloadSoltenor = false;
        revocableLinkId = "";
    }

    /**
     * Enum.valueOf throws IllegalArgumentException if the string matches no Source constant. The
     * order read is name string, flag byte, then id string, mirroring writeToParcel.
     */
    public LaunchParameters(Parcel in) {
        source = Source.valueOf(in.readString());
        forceReloadSoltenor = in.readByte() != 0;
        revocableLinkId = in.readString();
    }

    /**
     * Specifies how the Viewer was launched.
     */
    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    /**
     * @return true, if Viewer must reload the soltenor, false otherwise.
     */
    public boolean isForceReloadSoltenor() {
        return forceReloadSoltenor;
    }

    public void setForceReloadSoltenor(boolean forceReloadSoltenor) {
        this.forceReloadSoltenor = forceReloadSoltenor;
    }

    /**
     * @return revocable link's id
     */
    public String getRevocableLinkId() {
        return revocableLinkId;
    }

    public void setRevocableLinkId(String revocableLinkId) {
        this.revocableLinkId = revocableLinkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // source must be non-null, because name() is called on it. The id string may be null,
        // since the parcel stores it as written.
        dest.writeString(source.name());
        dest.writeByte((byte) (forceReloadSoltenor ? 1 : 0));
        dest.writeString(revocableLinkId);
    }

    public static final Creator<LaunchParameters> CREATOR = new Creator<LaunchParameters>() {
        @Override
        public LaunchParameters createFromParcel(Parcel in) {
            return new LaunchParameters(in);
        }

        @Override
        public LaunchParameters[] newArray(int size) {
            return new LaunchParameters[size];
        }
    };

    /**
     * Because constants travel by name, adding or reordering them leaves parcel reading unchanged,
     * but renaming one makes older parcels fail in valueOf.
     */
    public enum Source {
        UNKOWN,
        FROM_EXPLORE,
        FROM_SOLTENOR_LIST,
        FROM_PRESENT_LINK,
        FROM_SOLTENOR_LINK,
        FROM_DEEP_LINK,
        FROM_LIVE_LINK,
    }
}
