/*
 * Parcelable form of a revocable share link's details: an oid, revoked flag, name, analytics
 * visibility, owner oid, creation time, nested Permission, link id and viewer-identification flag.
 * writeToParcel and CREATOR must handle the fields in exactly the same order, with booleans stored
 * as the ints 1 or 0 and the Permission as a nested Parcelable.
 */
package com.soltenor.android.network.share;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_RevocableShareLinkInfo extends $AutoValue_RevocableShareLinkInfo {

  public static final Parcelable.Creator<AutoValue_RevocableShareLinkInfo> CREATOR
      = new Parcelable.Creator<AutoValue_RevocableShareLinkInfo>() {
    @Override
    public AutoValue_RevocableShareLinkInfo createFromParcel(Parcel in) {
      // Arguments are read in the order writeToParcel writes them; reordering either side shifts
      // every later value. The Permission class loader is passed so readParcelable can find that
      // class's CREATOR.
      return new AutoValue_RevocableShareLinkInfo(
          in.readString(),
          (in.readInt() == 1),
          in.readString(),
          (in.readInt() == 1),
          in.readString(),
          in.readString(),
          (Permission) in.readParcelable(Permission.class.getClassLoader()),
          in.readString(),
          (in.readInt() == 1)
              );
    }

    @Override
    public AutoValue_RevocableShareLinkInfo[] newArray(int size) {
      return new AutoValue_RevocableShareLinkInfo[size];
    }
  };

  AutoValue_RevocableShareLinkInfo(
      String soltenorOid,
      boolean revoked,
      String name,
      boolean visibleOnAnalytics,
      String ownerOid,
      String createdAt,
      Permission permissions,
      String linkId,
      boolean viewerIdentificationNeeded) {
    super(soltenorOid, revoked, name, visibleOnAnalytics, ownerOid, createdAt, permissions, linkId, viewerIdentificationNeeded);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getSoltenorOid());
    dest.writeInt(isRevoked() ? 1 : 0);
    dest.writeString(getName());
    dest.writeInt(isVisibleOnAnalytics() ? 1 : 0);
    dest.writeString(getOwnerOid());
    dest.writeString(getCreatedAt());
    // The incoming flags are passed on so the nested Permission is written under the same parcel
    // flags.
    dest.writeParcelable(getPermissions(), flags);
    dest.writeString(getLinkId());
    dest.writeInt(isViewerIdentificationNeeded() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
