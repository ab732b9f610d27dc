/*
 * Builds a new-session analytics event that has no caller-set values and renders it as two Gson
 * objects. builder() returns a builder with only fixed getters, and build(), which only code in
 * the package can call, creates the event from the builder's constant name, type, source and
 * schema ID plus the time of construction. getEventProperties() holds only event_name, and
 * getCommonProperties() holds type, event_type, event_source, client_time and schema_id.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: New Session event
 */
public final class NewSessionEvent extends AnalyticsEvent2 {
    /**
     * Has no setters and no type parameter, so build() passes this to the constructor directly
     * with no cast.
     */
    public static class NewSessionEventBuilder extends BaseBuilder {
        private NewSessionEventBuilder() {
        }

        private String getEventName() {
            return "NewSessionMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "NewSession";
        }

        private Long getSchemaId() {
            return 15330L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Evaluated once per build(), giving epoch milliseconds; reusing one builder gives each
         * event its own time.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        NewSessionEvent build() {
            return new NewSessionEvent(this);
        }
    }

    public static NewSessionEventBuilder builder() {
        return new NewSessionEventBuilder();
    }

    private NewSessionEvent(NewSessionEventBuilder builder) {
        type = builder.getType();
        eventType = builder.getEventType();
        eventSource = builder.getEventSource();
        clientTime = builder.getClientTime();
        schemaId = builder.getSchemaId();
        eventName = builder.getEventName();
    }

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;

    /**
     * A new JsonObject is made on each call, so a caller may add keys to it without changing the
     * event.
     */
    @Override
    JsonElement getEventProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("event_name", eventName);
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
