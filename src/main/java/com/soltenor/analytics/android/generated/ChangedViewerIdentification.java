/*
 * Builds an immutable event for switching viewer identification on or off and serializes it into
 * two Gson objects: an envelope of fixed keys and a body. A Builder from builder() collects
 * soltenor_oid, the identification state and an optional view link oid through setters that mutate
 * and return the same instance. The package-private build() hands it to the private constructor,
 * which copies everything into final fields. The order of the fields differs from the body's key
 * order, which only the addProperty calls set.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Immutable event recording the viewer identification switch for a soltenor, optionally tied to a
 * view link.
 */
public final class ChangedViewerIdentification extends AnalyticsEvent2{
    /**
     * Serialized under viewer_identification_state as the constant's name, or as JSON null when
     * unset.
     */
    private final BodyViewerIdentificationState viewerIdentificationState;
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
     * Optional; written as JSON null when not set, so the key always appears.
     */
    private final String viewLinkOid;

    /**
     * All three body fields start null and build() checks none of them.
     */
    public static Builder<Object, Object, Object> builder() {
        return new Builder<>();
    }

    @Override
    com.google.gson.JsonElement getEventProperties() {
        com.google.gson.JsonObject eventProperties = new com.google.gson.JsonObject();
        eventProperties.addProperty("event_name", eventName);
        eventProperties.addProperty("soltenor_oid", prezioid);
        // Gson's JsonObject keeps insertion order, so this key follows soltenor_oid in the output.
        eventProperties.addProperty("viewer_identification_state", (viewerIdentificationState != null) ? viewerIdentificationState.toString() : null);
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

    private ChangedViewerIdentification(Builder<Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        // The time is read when build() runs, once per call.
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.prezioid = builder.getPrezioid();
        this.viewerIdentificationState = builder.getViewerIdentificationState();
        this.viewLinkOid = builder.getViewLinkOid();
    }

    /**
     * The type parameters change only through unchecked casts in the setters; the runtime object
     * is always this builder.
     */
    public static class Builder<A , B ,C > extends AnalyticsEvent2.BaseBuilder {

        private String prezioid;
        private BodyViewerIdentificationState viewerIdentificationState;
        private String viewLinkOid;

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "ChangedViewerIdentification";
        }

        private String getEventSource() {
            return "Android";
        }

        private Long getClientTime() {
            // Epoch milliseconds; the UTC zone does not change the number.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private Long getSchemaId() {
            return 17167L;
        }

        private String getEventName() {
            return "ChangedViewerIdentificationMobileAndroid";
        }

        private String getPrezioid() {
            return prezioid;
        }

        private BodyViewerIdentificationState getViewerIdentificationState() {
            return  viewerIdentificationState;
        }

        private String getViewLinkOid() {
            return viewLinkOid;
        }


        private Builder() {
        }

        @NonNull
        public Builder<Object, B, C> setPrezioid(@NonNull String prezioid) {
            this.prezioid = prezioid;
            return (Builder<Object, B, C>) this;
        }

        @NonNull
        public Builder<A, Object, C> setViewerIdentificationState(@NonNull BodyViewerIdentificationState viewerIdentificationState) {
            this.viewerIdentificationState = viewerIdentificationState;
            return (Builder<A, Object, C>) this;
        }

        @NonNull
        public Builder<A, B, Object> setViewLinkOid(@Nullable String viewLinkOid) {
            this.viewLinkOid = viewLinkOid;
            return (Builder<A, B, Object>) this;
        }


        ChangedViewerIdentification build() {
            return new ChangedViewerIdentification((Builder<Object, Object, Object>) this);
        }
    }

    /**
     * Shares its constant names with ChangedAnalyticsTracking.BodyAnalyticsTrackingState but is a
     * separate type, so values of one cannot be passed as the other.
     */
    public enum BodyViewerIdentificationState {
        ON, OFF;}
}
