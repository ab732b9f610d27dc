/*
 * Fetches the participant lists for a set of object ids from the follow-participants service, as a
 * map from id to participants. The constructor copies the ids, skipping nulls and duplicates.
 * loadDataFromNetwork builds one GET URL carrying all the ids and hands the raw bytes to
 * processResponse. Entries that the service marks with an error are left out of the map, and a
 * response that is not valid JSON yields an empty map rather than an exception.
 */
package com.soltenor.android.service;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.network.Service;
import com.soltenor.android.base.network.request.RoboSpiceServiceRequest;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.service.model.Participant;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PresentationParticipantsRequest extends RoboSpiceServiceRequest<PresentationParticipantsRequest.Result> {
    /**
     * A named subtype lets the generic map be passed as a single class literal to the superclass
     * constructor.
     */
    public interface Result extends Map<String, List<Participant>> {}

    static class ResultImpl extends HashMap<String, List<Participant>> implements Result {}

    private final Set<String> oids = new HashSet<String>();

    public PresentationParticipantsRequest(Set<String> oids) {
        super(Result.class, UserLogging.getResourcePerfLogger());
        for (String oid : oids) {
            if (oid != null) {
                this.oids.add(oid);
            }
        }

    }

    @Override
    public Result loadDataFromNetwork() throws IOException {
        byte[] responseData = get(buildUrl());
        return processResponse(responseData);
    }

    private String buildUrl() {
        Uri.Builder uriBuilder = Uri.parse(Service.FOLLOW_PARTICIPANTS.getUrl()).buildUpon();
        // All ids go into one query parameter joined by ';'. Their order follows the HashSet and
        // is not fixed, and an empty set sends an empty value.
        uriBuilder.appendQueryParameter("oids", TextUtils.join(";", oids));
        Uri uri = uriBuilder.build();
        assert uri != null;
        return uri.toString();
    }

    private Result processResponse(byte[] responseData) throws IOException {
        try {
            List<RoomStatus> statuses = new ObjectMapper().readValue(responseData, new TypeReference<List<RoomStatus>>() {
            });
            ResultImpl result = new ResultImpl();
            for (RoomStatus status : statuses) {
                // Ids reported with an error are omitted, so callers see them as absent keys. A
                // repeated id keeps the users from its last entry.
                if (status.error == null) {
                    result.put(status.oid, status.users);
                }
            }
            return result;
        } catch (JsonParseException e) {
            CollaborationLogger.error("JSON parse error", e);
            return new ResultImpl();
        }
    }

    /**
     * Unknown fields in each status are ignored, so only oid, error and users are read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class RoomStatus {
        public String oid;
        public String error;
        public List<Participant> users;

        private RoomStatus() {
        }
    }
}
