/*
 * Builds an analytics event for opening the collaborators list of one presentation oid and renders
 * it as two Gson objects. A caller obtains the builder through builder(), optionally sets the oid,
 * and calls build() from within the package. The private constructor copies the oid, the fixed
 * name, type, source and schema ID, and the time of the call into final fields.
 * getEventProperties() emits event_name and soltenor_oid, and getCommonProperties() emits type,
 * event_type, event_source, client_time and schema_id, each into a new JsonObject.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Open Collaborators List event
 */
public final class OpenCollaboratorsListEvent extends AnalyticsEvent2 {
    /**
     * The parameter A only alters the static return type of setSoltenorOid. With erasure, the
     * unchecked casts have no run-time effect.
     */
    public static class OpenCollaboratorsListEventBuilder<A> extends BaseBuilder {
        private String soltenorOid;

        private OpenCollaboratorsListEventBuilder() {
        }

        @NonNull
        public OpenCollaboratorsListEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (OpenCollaboratorsListEventBuilder<Object>) this;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private String getEventName() {
            return "OpenCollaboratorsListMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "OpenCollaboratorsList";
        }

        private Long getSchemaId() {
            return 14320L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Read when build() constructs the event, not when the builder was created; the epoch
         * milliseconds are the same whatever zone the Calendar uses.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        OpenCollaboratorsListEvent build() {
            return new OpenCollaboratorsListEvent((OpenCollaboratorsListEventBuilder<Object>) this);
        }
    }

    public static OpenCollaboratorsListEventBuilder<Object> builder() {
        return new OpenCollaboratorsListEventBuilder<Object>();
    }

    private OpenCollaboratorsListEvent(OpenCollaboratorsListEventBuilder<Object> builder) {
        type = builder.getType();
        eventType = builder.getEventType();
        eventSource = builder.getEventSource();
        clientTime = builder.getClientTime();
        schemaId = builder.getSchemaId();
        eventName = builder.getEventName();
        soltenorOid = builder.getSoltenorOid();
    }

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * The unique presentation ID (oid) that the event refers to.
     */
    private final String soltenorOid;

    @Override
    JsonElement getEventProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("event_name", eventName);
        // With no oid set, Gson writes soltenor_oid as JSON null rather than leaving the key out.
        properties.addProperty("soltenor_oid", soltenorOid);
        return properties;
    }

    /**
     * Event properties which are common across the same event type
     */
    @Override
    JsonElement getCommonProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("type", type);
        properties.addProperty("event_type", eventType);
        properties.addProperty("event_source", eventSource);
        properties.addProperty("client_time", clientTime);
        properties.addProperty("schema_id", schemaId);
        return properties;
    }

    @Override
    String getType() {
        return type;
    }
}
