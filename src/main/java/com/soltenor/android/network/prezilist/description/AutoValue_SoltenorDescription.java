/*
 * Writes a SoltenorDescription into a Parcel as fourteen values in constructor order and rebuilds
 * it with CREATOR, whose reads must follow writeToParcel step for step. Booleans travel as int 1
 * or 0, and the two nullable fields carry a leading marker int.
 */
package com.soltenor.android.network.prezilist.description;

import android.os.Parcel;

final class AutoValue_SoltenorDescription extends $AutoValue_SoltenorDescription {
    public static final Creator<AutoValue_SoltenorDescription> CREATOR = new Creator<AutoValue_SoltenorDescription>() {
        public AutoValue_SoltenorDescription createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run in write order; a marker of
            // 0 means a value follows, while a marker of 1 gives null and reads nothing more.
            return new AutoValue_SoltenorDescription(in.readString(), in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1, in.readInt(), in.readInt() == 0?in.readString():null, in.readString(), (Owner) in.readParcelable(Owner.class.getClassLoader()), in.readInt(), in.readInt() == 0?(StorageReadToken) in.readParcelable(StorageReadToken.class.getClassLoader()):null, in.readInt(), in.readInt(), in.readInt());
        }

        public AutoValue_SoltenorDescription[] newArray(int size) {
            return new AutoValue_SoltenorDescription[size];
        }
    };

    AutoValue_SoltenorDescription(String description, String oid, String modifiedAt, boolean isSoltenorPublic, boolean isShowcaseProhibited, int copyright, String thumbnailUrl, String title, Owner owner, int edit, StorageReadToken storageReadToken, int currentVersion, int schemaVersion, int comment) {
        super(description, oid, modifiedAt, isSoltenorPublic, isShowcaseProhibited, copyright, thumbnailUrl, title, owner, edit, storageReadToken, currentVersion, schemaVersion, comment);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getDescription());
        dest.writeString(this.getOid());
        dest.writeString(this.getModifiedAt());
        dest.writeInt(this.isSoltenorPublic()?1:0);
        dest.writeInt(this.isShowcaseProhibited()?1:0);
        dest.writeInt(this.getCopyright());
        // With a null thumbnail URL the marker 1 is written and no string follows, so the reader
        // sees 1 and skips its readString.
        if(this.getThumbnailUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.getThumbnailUrl());
        }

        dest.writeString(this.getTitle());
        // owner gets no marker int, unlike thumbnailUrl and storageReadToken.
        dest.writeParcelable(this.getOwner(), flags);
        dest.writeInt(this.getEdit());
        if(this.getStorageReadToken() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeParcelable(this.getStorageReadToken(), flags);
        }

        dest.writeInt(this.getCurrentVersion());
        dest.writeInt(this.getSchemaVersion());
        dest.writeInt(this.getComment());
    }

    public int describeContents() {
        return 0;
    }
}
