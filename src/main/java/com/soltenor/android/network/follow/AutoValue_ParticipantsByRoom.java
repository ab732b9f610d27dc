/*
 * Lets a ParticipantsByRoom travel in an Android Parcel. writeToParcel writes the room oid, the
 * user list, an int flag and an optional error string, and CREATOR reads them back in that same
 * order.
 */
package com.soltenor.android.network.follow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_ParticipantsByRoom extends $AutoValue_ParticipantsByRoom {
  public static final Parcelable.Creator<AutoValue_ParticipantsByRoom> CREATOR = new Parcelable.Creator<AutoValue_ParticipantsByRoom>() {
    @Override
    public AutoValue_ParticipantsByRoom createFromParcel(Parcel in) {
      // Java evaluates the arguments left to right, so the reads follow the order writeToParcel
      // used, and the flag is read before the error string it guards.
      return new AutoValue_ParticipantsByRoom(
          in.readString(),
          in.readArrayList(Participant.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_ParticipantsByRoom[] newArray(int size) {
      return new AutoValue_ParticipantsByRoom[size];
    }
  };

  AutoValue_ParticipantsByRoom(String roomOid, List<Participant> users, String error) {
    super(roomOid, users, error);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getRoomOid());
    dest.writeList(getUsers());

    // 1 marks a missing error, 0 is followed by the error text
    if (getError() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getError());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
