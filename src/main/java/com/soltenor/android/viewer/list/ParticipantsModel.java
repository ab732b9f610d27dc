/*
 * Fetches participant data for a list of descriptions by gathering their oids into one set and
 * sending a single PresentationParticipantsRequest through the SpiceManager. The result reaches
 * the caller's listener asynchronously.
 */
package com.soltenor.android.viewer.list;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.listener.RequestListener;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.service.PresentationParticipantsRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParticipantsModel {

    private final SpiceManager spiceManager;

    public ParticipantsModel(SpiceManager spiceManager) {
        this.spiceManager = spiceManager;
    }

    public void getParticipants(List<SoltenorDescription> descriptions, RequestListener<PresentationParticipantsRequest.Result> listener) {
        Set<String> oids = extractOids(descriptions);
        spiceManager.execute(new PresentationParticipantsRequest(oids), listener);
    }

    /**
     * A HashSet collapses duplicates, so two descriptions with the same oid give one entry. An
     * empty list gives an empty set.
     */
    private Set<String> extractOids(List<SoltenorDescription> descriptions) {
        Set<String> oids = new HashSet<>();
        for (SoltenorDescription description : descriptions) {
            oids.add(description.getOid());
        }
        return oids;
    }
}
