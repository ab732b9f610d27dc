package com.soltenor.android.viewer.skeleton;

import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.service.model.Participant;

import java.util.List;

/**
 * Getter and setter pairs for the current soltenor description and its participant list.
 */
public interface SoltenorInfoProvider {

    SoltenorDescription getCurrentSoltenorDescription();

    void setCurrentSoltenorDescription(SoltenorDescription description);

    List<Participant> getCurrentSoltenorParticipants();

    void setCurrentSoltenorParticipants(List<Participant> participants);
}
