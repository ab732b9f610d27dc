/*
 * Builds an analytics event for opening the add-collaborator screen, tied to one presentation oid,
 * and renders it as two Gson objects. Because the builder's constructor is private, code outside
 * the builder gets one only through builder(); after an optional setSoltenorOid, build() inside
 * the package runs the private constructor. That constructor copies the oid, the fixed event name,
 * type, source and schema ID, and the current time into final fields, which getEventProperties()
 * and getCommonProperties() write into new JsonObjects.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Open Add Collaborator Screen event
 */
public final class OpenAddCollaboratorScreenEvent extends AnalyticsEvent2 {
    /**
     * The parameter A only changes the declared return type of setSoltenorOid. The casts are
     * unchecked and, with erasure, do nothing at run time.
     */
    public static class OpenAddCollaboratorScreenEventBuilder<A> extends BaseBuilder {
        private String soltenorOid;

        private OpenAddCollaboratorScreenEventBuilder() {
        }

        @NonNull
        public OpenAddCollaboratorScreenEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (OpenAddCollaboratorScreenEventBuilder<Object>) this;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private String getEventName() {
            return "OpenAddCollaboratorScreenMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "OpenAddCollaboratorScreen";
        }

        private Long getSchemaId() {
            return 14309L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Taken when the event constructor runs, not when the builder was made; the value is epoch
         * milliseconds and does not depend on the UTC zone.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        OpenAddCollaboratorScreenEvent build() {
            return new OpenAddCollaboratorScreenEvent((OpenAddCollaboratorScreenEventBuilder<Object>) this);
        }
    }

    public static OpenAddCollaboratorScreenEventBuilder<Object> builder() {
        return new OpenAddCollaboratorScreenEventBuilder<Object>();
    }

    private OpenAddCollaboratorScreenEvent(OpenAddCollaboratorScreenEventBuilder<Object> builder) {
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
        // Gson turns a null oid into JSON null, so the soltenor_oid key appears whether or not
        // setSoltenorOid was called.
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
