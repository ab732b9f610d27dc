/*
 * Builds an analytics event for opening the create-view-link dialog of a presentation oid and
 * renders it as two Gson objects. builder() is the only way to get a builder from outside it,
 * setSoltenorOid optionally fills the oid, and build(), visible only inside the package, runs the
 * private constructor. That constructor copies the oid, the fixed event name, type, source and
 * schema ID, and the time of the call into final fields. getEventProperties() and
 * getCommonProperties() then write these into new JsonObjects on each call.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Open Create View Link Dialog event
 */
public final class OpenCreateViewLinkDialogEvent extends AnalyticsEvent2 {
    /**
     * The parameter A only changes the declared return type of setSoltenorOid. The casts are
     * unchecked and do nothing at run time because of erasure.
     */
    public static class OpenCreateViewLinkDialogEventBuilder<A> extends BaseBuilder {
        private String soltenorOid;

        private OpenCreateViewLinkDialogEventBuilder() {
        }

        @NonNull
        public OpenCreateViewLinkDialogEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (OpenCreateViewLinkDialogEventBuilder<Object>) this;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private String getEventName() {
            return "OpenCreateViewLinkDialogMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "OpenCreateViewLinkDialog";
        }

        private Long getSchemaId() {
            return 17213L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Evaluated inside the event constructor, so each build() takes its own time, as epoch
         * milliseconds that the zone does not affect.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        OpenCreateViewLinkDialogEvent build() {
            return new OpenCreateViewLinkDialogEvent((OpenCreateViewLinkDialogEventBuilder<Object>) this);
        }
    }

    public static OpenCreateViewLinkDialogEventBuilder<Object> builder() {
        return new OpenCreateViewLinkDialogEventBuilder<Object>();
    }

    /**
     * Reads the builder's private getters, which the enclosing class may access; all values are
     * copied, so changing the builder afterwards does not alter this event.
     */
    private OpenCreateViewLinkDialogEvent(OpenCreateViewLinkDialogEventBuilder<Object> builder) {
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
        // Gson writes a null oid as JSON null, so soltenor_oid is always present.
        properties.addProperty("soltenor_oid", soltenorOid);
        return properties;
    }

    /**
     * Event properties which are common across the same event type
     */
    @Override
    JsonElement getCommonProperties() {
        // Builds a new JsonObject each call with type, event_type, event_source, client_time and
        // schema_id; client_time is written as a number.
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
