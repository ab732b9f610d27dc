/*
 * Builds the Open All View Links analytics event for a presentation oid and renders it as two Gson
 * objects. Code gets a builder only through builder(), may set the oid, and calls build(), which
 * is visible only inside the package. The private constructor copies the oid, the builder's
 * constant event name, event type, source and schema ID, and the time of construction into final
 * fields. getEventProperties() writes event_name and soltenor_oid, and getCommonProperties()
 * writes the five shared keys, each call into a fresh JsonObject.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Open All View Links event
 */
public final class OpenAllViewLinksEvent extends AnalyticsEvent2 {
    /**
     * A changes only the static type that setSoltenorOid returns. Generics are erased, so the casts
     * cost nothing and check nothing at run time.
     */
    public static class OpenAllViewLinksEventBuilder<A> extends BaseBuilder {
        private String soltenorOid;

        private OpenAllViewLinksEventBuilder() {
        }

        @NonNull
        public OpenAllViewLinksEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (OpenAllViewLinksEventBuilder<Object>) this;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private String getEventName() {
            return "OpenAllViewLinksMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "OpenAllViewLinks";
        }

        private Long getSchemaId() {
            return 15343L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Runs inside the event constructor, so two events built from one builder get separate
         * times in epoch milliseconds.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        OpenAllViewLinksEvent build() {
            return new OpenAllViewLinksEvent((OpenAllViewLinksEventBuilder<Object>) this);
        }
    }

    public static OpenAllViewLinksEventBuilder<Object> builder() {
        return new OpenAllViewLinksEventBuilder<Object>();
    }

    private OpenAllViewLinksEvent(OpenAllViewLinksEventBuilder<Object> builder) {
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
        // An unset oid still yields the soltenor_oid key, with JSON null as its value, because
        // Gson stores null as JsonNull.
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
