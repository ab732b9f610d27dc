/*
 * Abstract value type that pairs a room oid with its participant list and an optional error.
 * Instances come from with, which builds the Parcelable subclass, and JSON conversion goes through
 * the adapter returned by typeAdapter.
 */
package com.soltenor.android.network.follow;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.gson.a.c;
import com.google.gson.e;
import com.google.gson.q;

import java.util.List;

public abstract class ParticipantsByRoom implements Parcelable {
    public static ParticipantsByRoom with(String roomOid, List<Participant> users, @Nullable String error) {
        return new AutoValue_ParticipantsByRoom(roomOid, users, error);
    }

    public static q<ParticipantsByRoom> typeAdapter(e gson) {
        return new $AutoValue_ParticipantsByRoom.GsonTypeAdapter(gson);
    }

    @c(a = "oid")
    public abstract String getRoomOid();

    public abstract List<Participant> getUsers();

    /**
     * Null when there is no error; the Parcel form encodes that case with the flag value 1.
     */
    @Nullable
    public abstract String getError();
}
