/*
 * Makes a ChangedSetting analytics event in which every field except the client time is a constant
 * returned by a private Builder getter. builder() returns a Builder with two Object type
 * arguments, build() calls the private constructor, and the constructor fills all five final
 * fields before the two overrides turn them into JSON. event_name goes alone into the event
 * properties, while type, event_type, event_source and client_time form the common properties.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: ChangedSetting event. Its builder takes no caller values; it carries the fixed fields and the
 * build-time clock.
 */
public final class ChangedSettingEvent extends AnalyticsEvent2 {
    public static class Builder<A, B> extends BaseBuilder {
        private Builder() {
        }

        private String getEventName() {
            return "ChangedSettingMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "ChangedSetting";
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Milliseconds since the epoch; the UTC time zone leaves that number unchanged. Because
         * the constructor calls this, the stamp is taken at build(), not at builder().
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        ChangedSettingEvent build() {
            return new ChangedSettingEvent(this);
        }
    }

    public static Builder<Object, Object> builder() {
        return new Builder<>();
    }

    private ChangedSettingEvent(Builder<?, ?> builder) {
        type = builder.getType();
        eventType = builder.getEventType();
        eventSource = builder.getEventSource();
        clientTime = builder.getClientTime();
        eventName = builder.getEventName();
    }

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final String eventName;

    @Override
    JsonElement getEventProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("event_name", eventName);
        return properties;
    }

    /**
     * A new JsonObject is made on each call, so callers may change the result without affecting
     * the event.
     */
    @Override
    JsonElement getCommonProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("type", type);
        properties.addProperty("event_type", eventType);
        properties.addProperty("event_source", eventSource);
        properties.addProperty("client_time", clientTime);
        return properties;
    }

    @Override
    String getType() {
        return type;
    }
}
