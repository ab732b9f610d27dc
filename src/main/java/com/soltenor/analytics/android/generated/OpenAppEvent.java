package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Open App event
 */
public final class OpenAppEvent extends AnalyticsEvent2 {
    /**
     * Builder with no setters, so the only value that varies between events is client_time.
     */
    public static class OpenAppEventBuilder extends BaseBuilder {
        private OpenAppEventBuilder() {
        }

        private String getEventName() {
            return "OpenAppMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "OpenApp";
        }

        private Long getSchemaId() {
            return 16489L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Read at build time. The UTC zone leaves epoch milliseconds unchanged, so the value
         * matches any other zone.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        /**
         * Package-private, so events can only be built from within this package.
         */
        OpenAppEvent build() {
            return new OpenAppEvent(this);
        }
    }

    public static OpenAppEventBuilder builder() {
        return new OpenAppEventBuilder();
    }

    /**
     * Values are read once into final fields, and the event cannot change afterwards.
     */
    private OpenAppEvent(OpenAppEventBuilder builder) {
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
