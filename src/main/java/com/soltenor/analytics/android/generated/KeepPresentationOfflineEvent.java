/*
 * Builds one analytics event for keeping a presentation offline and turns it into two Gson
 * objects. A caller gets a builder from builder(), may set the presentation oid, and calls build()
 * from inside the package. The private constructor then copies the oid, the builder's fixed name,
 * type, source and schema ID, and a fresh client time into final fields. getEventProperties()
 * gives event_name and soltenor_oid, and getCommonProperties() gives the five shared keys, each
 * call into a new JsonObject that the caller can change without touching the event.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Keep Presentation offline event
 */
public final class KeepPresentationOfflineEvent extends AnalyticsEvent2 {
    /**
     * The type parameter only changes the static type that setSoltenorOid returns; because of
     * erasure, the unchecked casts to the Object form have no effect at run time.
     */
    public static class KeepPresentationOfflineEventBuilder<A> extends BaseBuilder {
        private String soltenorOid;

        private KeepPresentationOfflineEventBuilder() {
        }

        @NonNull
        public KeepPresentationOfflineEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (KeepPresentationOfflineEventBuilder<Object>) this;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private String getEventName() {
            return "KeepPresentationOfflineMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "KeepPresentationOffline";
        }

        private Long getSchemaId() {
            return 14223L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Read once, in the event's constructor, so the time is when build() runs, not when the
         * builder was made; getTimeInMillis gives epoch milliseconds, which the zone does not
         * change.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        KeepPresentationOfflineEvent build() {
            return new KeepPresentationOfflineEvent((KeepPresentationOfflineEventBuilder<Object>) this);
        }
    }

    public static KeepPresentationOfflineEventBuilder<Object> builder() {
        return new KeepPresentationOfflineEventBuilder<Object>();
    }

    private KeepPresentationOfflineEvent(KeepPresentationOfflineEventBuilder<Object> builder) {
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
        // Gson stores a null value as JSON null, so the soltenor_oid key is present even when no oid
        // was set.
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
