/*
 * Defines an analytics event for opening login that has no caller-supplied fields. The non-generic
 * Builder only supplies constants and the build-time clock reading. Callers get a Builder from
 * newBuilder and call the package-private build. The event then emits only the event name as its
 * event properties, plus the same five common properties the other events emit.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class OpenLogin extends AnalyticsEvent2 {

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;


    /**
     * No setters exist, so a fresh builder can be built at once.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();

        eventProperties.addProperty("event_name", this.eventName);
        return eventProperties;
    }

    @Override
    JsonElement getCommonProperties() {
        JsonObject commonProperties = new JsonObject();

        commonProperties.addProperty("type", this.type);
        commonProperties.addProperty("event_type", this.eventType);
        commonProperties.addProperty("event_source", this.eventSource);
        commonProperties.addProperty("client_time", this.clientTime);
        commonProperties.addProperty("schema_id", this.schemaId);
        return commonProperties;
    }

    @Override
    String getType() {
        return this.type;
    }

    /**
     * The builder holds no state, so any two events built from it differ only in client time.
     */
    private OpenLogin(Builder builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();

    }

    public static class Builder extends BaseBuilder {

        private String getEventName() {
            return "OpenLoginMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "OpenLogin";
        }

        /**
         * Epoch milliseconds, which do not depend on the UTC zone given to Calendar.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private Long getSchemaId() {
            return 20565l;
        }

        /**
         * The builder is not generic, so it is passed without a cast.
         */
        OpenLogin build() {
            return new OpenLogin(this);
        }

        private Builder() {
            super();
        }

    }

}
