/*
 * Builds a search-presentation analytics event with no caller-set values and renders it as two
 * Gson objects. builder() returns a builder that has only fixed getters, and build(), callable
 * only within the package, creates the event from the constant name, type, source and schema ID
 * plus the time of construction. getEventProperties() contains only event_name, and
 * getCommonProperties() contains type, event_type, event_source, client_time and schema_id.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Search presentation event
 */
public final class SearchPresentationEvent extends AnalyticsEvent2 {
    /**
     * Has no setters and no type parameter, so build() needs no cast and every event differs only
     * in its client time.
     */
    public static class SearchPresentationEventBuilder extends BaseBuilder {
        private SearchPresentationEventBuilder() {
        }

        private String getEventName() {
            return "SearchPresentationMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "SearchPresentation";
        }

        private Long getSchemaId() {
            return 14460L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Evaluated once per build(), in epoch milliseconds; the UTC zone does not change that
         * number.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        SearchPresentationEvent build() {
            return new SearchPresentationEvent(this);
        }
    }

    public static SearchPresentationEventBuilder builder() {
        return new SearchPresentationEventBuilder();
    }

    private SearchPresentationEvent(SearchPresentationEventBuilder builder) {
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
     * Each call returns a new JsonObject, so a caller may add keys to it without affecting the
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
