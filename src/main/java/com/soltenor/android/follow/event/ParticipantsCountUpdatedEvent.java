/*
 * Event carrying an updated participant count; the count is set once in the constructor and has no
 * setter.
 */
package com.soltenor.android.follow.event;

public class ParticipantsCountUpdatedEvent {
    private int participantsCount;

    public ParticipantsCountUpdatedEvent(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    public int getParticipantsCount() {
        return participantsCount;
    }
}
