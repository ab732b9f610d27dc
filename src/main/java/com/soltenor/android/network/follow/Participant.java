/*
 * Participant value type with an avatar, email, name and presenting flag, plus list helpers that
 * find the presenter and build a localized participant count.
 */
package com.soltenor.android.network.follow;

import android.content.res.Resources;
import android.os.Parcelable;

import com.google.gson.e;
import com.google.gson.q;
import com.soltenor.android.R;

import java.util.List;

public abstract class Participant implements Parcelable {
    public static Participant with(String avatar, String email, String name, boolean isPresenting) {
        return new AutoValue_Participant(avatar, email, name, isPresenting);
    }

    public static q<Participant> typeAdapter(e gson) {
        return new $AutoValue_Participant.GsonTypeAdapter(gson);
    }

    public abstract String getAvatar();

    public abstract String getEmail();

    public abstract String getName();

    public abstract boolean isPresenting();


    /**
     * True exactly when getPresenter finds someone, so an empty list gives false.
     */
    public static boolean hasPresenter(List<Participant> participants) {
        return getPresenter(participants) != null;
    }

    /**
     * Scans in list order and returns the first participant whose flag is set; if several are
     * presenting, only the first is returned, and null means none is.
     */
    public static Participant getPresenter(List<Participant> participants) {
        for (Participant p : participants) {
            if (p.isPresenting()) return p;
        }
        return null;
    }

    public static String getParticipantsString(final List<Participant> participants, Resources resources) {
        int participantsCount = participants.size();
        // The count is passed both as the plural quantity and as the format argument, so for 3
        // participants the plural form is selected and 3 is filled into it.
        return resources.getQuantityString(R.plurals.number_of_people_in_soltenor, participantsCount, participantsCount);
    }
}
