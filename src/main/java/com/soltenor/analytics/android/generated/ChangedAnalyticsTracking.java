/*
 * Builds an immutable event for switching analytics tracking on or off and serializes it into a
 * fixed envelope object and a body object. builder() returns a Builder whose setters store the
 * tracking state, soltenor_oid and an optional view link oid, each returning the same instance.
 * The package-private build() passes it to the private constructor, which copies those values and
 * the builder's constants into final fields. client_time is read in that constructor.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Immutable event recording the analytics tracking switch for a soltenor, optionally tied to a view
 * link.
 */
public final class ChangedAnalyticsTracking extends AnalyticsEvent2{
    /**
     * Output key is soltenor_oid.
     */
    private final String prezioid;
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * May be null; its key is still written, holding JSON null.
     */
    private final String viewLinkOid;
    private final BodyAnalyticsTrackingState analyticsTrackingState;

    /**
     * Every body field begins null, and build() does not check any of them.
     */
    public static Builder<Object, Object, Object> builder() {
        return new Builder<>();
    }

    @Override
    com.google.gson.JsonElement getEventProperties() {
        com.google.gson.JsonObject eventProperties = new com.google.gson.JsonObject();
        eventProperties.addProperty("event_name", eventName);
        // Writes ON or OFF from the enum's name, or JSON null if the state was never set.
        eventProperties.addProperty("analytics_tracking_state", (analyticsTrackingState != null) ? analyticsTrackingState.toString() : null);
        eventProperties.addProperty("soltenor_oid", prezioid);
        eventProperties.addProperty("view_link_oid", viewLinkOid);
        return eventProperties;
    }

    @Override
    com.google.gson.JsonElement getCommonProperties() {
        com.google.gson.JsonObject commonProperties = new com.google.gson.JsonObject();
        commonProperties.addProperty("type", type);
        commonProperties.addProperty("event_type", eventType);
        commonProperties.addProperty("event_source", eventSource);
        commonProperties.addProperty("client_time", clientTime);
        commonProperties.addProperty("schema_id", schemaId);
        return commonProperties;
    }

    @Override
    String getType() {
        return type;
    }

    private ChangedAnalyticsTracking(Builder<Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        // Each build() reads the clock afresh, so events built later from the same builder get
        // later timestamps.
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.analyticsTrackingState = builder.getAnalyticsTrackingState();
        this.prezioid = builder.getPrezioid();
        this.viewLinkOid = builder.getViewLinkOid();
    }

    /**
     * The type parameters are swapped by unchecked casts in the setters and have no effect at
     * runtime.
     */
    public static class Builder<A , B ,C > extends AnalyticsEvent2.BaseBuilder {

        private BodyAnalyticsTrackingState analyticsTrackingState;
        private String prezioid;
        private String viewLinkOid;

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "ChangedAnalyticsTracking";
        }

        private String getEventSource() {
            return "Android";
        }

        private Long getClientTime() {
            // getTimeInMillis gives epoch milliseconds, which the chosen UTC zone does not change.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private Long getSchemaId() {
            return 17157L;
        }

        private String getEventName() {
            return "ChangedAnalyticsTrackingMobileAndroid";
        }

        private BodyAnalyticsTrackingState getAnalyticsTrackingState() {
            return  analyticsTrackingState;
        }

        private String getPrezioid() {
            return prezioid;
        }

        private String getViewLinkOid() {
            return viewLinkOid;
        }


        private Builder() {
        }

        @NonNull
        public Builder<Object, B, C> setAnalyticsTrackingState(@NonNull BodyAnalyticsTrackingState analyticsTrackingState) {
            this.analyticsTrackingState = analyticsTrackingState;
            return (Builder<Object, B, C>) this;
        }

        @NonNull
        public Builder<A, Object, C> setPrezioid(@NonNull String prezioid) {
            this.prezioid = prezioid;
            return (Builder<A, Object, C>) this;
        }

        @NonNull
        public Builder<A, B, Object> setViewLinkOid(@Nullable String viewLinkOid) {
            this.viewLinkOid = viewLinkOid;
            return (Builder<A, B, Object>) this;
        }


        ChangedAnalyticsTracking build() {
            return new ChangedAnalyticsTracking((Builder<Object, Object, Object>) this);
        }
    }

    /**
     * The constant names are the strings sent, so renaming ON or OFF changes the data.
     */
    public enum BodyAnalyticsTrackingState {
        ON, OFF;}
}
