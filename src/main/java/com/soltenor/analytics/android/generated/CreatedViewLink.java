/*
 * Builds an analytics event recording that a view link was created. The builder collects two
 * on/off states and two object ids. build() passes the builder to the private constructor, which
 * also reads fixed metadata and the current time. The two overrides serialize the event into an
 * event-properties JsonObject and a common-properties JsonObject, keyed by snake_case names. The
 * builder's four type parameters are checked only at compile time.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Created View Link.
 */

@SuppressWarnings("unused")
public final class CreatedViewLink extends AnalyticsEvent2 {
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * Both enum fields are stored as enums and converted to their names only during serialization.
     */
    private final BodyAnalyticsTrackingState analyticsTrackingState;
    private final String soltenorOid;
    private final BodyViewerIdentificationState viewerIdentificationState;
    private final String viewLinkOid;

    /**
     * Returns a builder for {@link CreatedViewLink}.
     * @return a new builder for {@link CreatedViewLink}
     */
    public static CreatedViewLinkBuilder<Object, Object, Object, Object> builder() {
        return new CreatedViewLinkBuilder<>();
    }


    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();
        eventProperties.addProperty("event_name", this.eventName);
        // Both enum keys use the same null guard. ON is sent as the string "ON", and an unset
        // state becomes JsonNull instead of throwing.
        eventProperties.addProperty("analytics_tracking_state", this.analyticsTrackingState != null ? this.analyticsTrackingState.toString() : null);
        eventProperties.addProperty("soltenor_oid", this.soltenorOid);
        eventProperties.addProperty("viewer_identification_state", this.viewerIdentificationState != null ? this.viewerIdentificationState.toString() : null);
        // view_link_oid has a @Nullable setter, so JsonNull here can mean either an explicit null
        // or a setter that was never called.
        eventProperties.addProperty("view_link_oid", this.viewLinkOid);
        return eventProperties;
    }

    @Override
    JsonElement getCommonProperties() {
        JsonObject commonProperties = new JsonObject();
        commonProperties.addProperty("type", this.type);
        commonProperties.addProperty("event_type", this.eventType);
        commonProperties.addProperty("event_source", this.eventSource);
        // This uses the Number overload of addProperty, so the Long becomes a JSON number rather
        // than a string; a null Long becomes JsonNull.
        commonProperties.addProperty("client_time", this.clientTime);
        commonProperties.addProperty("schema_id", this.schemaId);
        return commonProperties;
    }

    @Override
    String getType() {
        return type;
    }

    /**
     * Values are copied once, at build time, so setter calls made on the builder afterwards do not
     * change an event that already exists.
     */
    private CreatedViewLink(CreatedViewLinkBuilder<Object, Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.analyticsTrackingState = builder.getAnalyticsTrackingState();
        this.soltenorOid = builder.getSoltenorOid();
        this.viewerIdentificationState = builder.getViewerIdentificationState();
        this.viewLinkOid = builder.getViewLinkOid();
    }

    /**
     * These are two enums with identical constants. A tracking state therefore cannot be passed
     * where a viewer identification state is expected.
     */
    public enum BodyViewerIdentificationState {
        ON,
        OFF,
    }

    public enum BodyAnalyticsTrackingState {
        ON,
        OFF,
    }

    /**
     * Slot A maps to analyticsTrackingState, B to soltenorOid, C to viewerIdentificationState and D
     * to viewLinkOid. A setter changes only its own slot to Object.
     */
    public static class CreatedViewLinkBuilder<A, B, C, D>
            extends BaseBuilder
    {
        /**
         * These builder fields are mutable and stay null until their setters run; build() reads
         * whatever they hold at that moment.
         */
        private BodyAnalyticsTrackingState analyticsTrackingState;
        private String soltenorOid;
        private BodyViewerIdentificationState viewerIdentificationState;
        private String viewLinkOid;

        private CreatedViewLinkBuilder() {}

        private String getType() {
            return "Analytics";
        }

        private String getEventName() {
            return "CreatedViewLinkMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "CreatedViewLink";
        }

        private Long getSchemaId() {
            // The same fixed value is returned for every event of this class and is written as
            // schema_id.
            return 17200L;
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private BodyAnalyticsTrackingState getAnalyticsTrackingState() {
            return analyticsTrackingState;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private BodyViewerIdentificationState getViewerIdentificationState() {
            return viewerIdentificationState;
        }

        private String getViewLinkOid() {
            return viewLinkOid;
        }

        /**
         * Sets analyticsTrackingState.
         * @param analyticsTrackingState analytics_tracking_state.
         * @return this builder for chaining
         */
        @NonNull
        public CreatedViewLinkBuilder<Object, B, C, D> setAnalyticsTrackingState(@NonNull BodyAnalyticsTrackingState analyticsTrackingState) {
            this.analyticsTrackingState = analyticsTrackingState;

            // Returns this builder itself, cast so that slot A reads Object. Because builder()
            // starts every slot as Object, the returned type looks the same to callers.
            return (CreatedViewLinkBuilder<Object, B, C, D>) this;
        }

        /**
         * Builds a {@link CreatedViewLink} object.
         * @return a new {@link CreatedViewLink} object.
         */
        CreatedViewLink build() {
            // All four setters are optional here; any field left unset reaches the JSON as null.
            return new CreatedViewLink((CreatedViewLinkBuilder<Object, Object, Object, Object>) this);
        }

        /**
         * Sets soltenorOid.
         * @param soltenorOid soltenor_oid.
         * @return this builder for chaining
         */
        @NonNull
        public CreatedViewLinkBuilder<A, Object, C, D> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;

            return (CreatedViewLinkBuilder<A, Object, C, D>) this;
        }

        /**
         * Sets viewLinkOid.
         * @param viewLinkOid view_link_oid.
         * @return this builder for chaining
         */
        @NonNull
        public CreatedViewLinkBuilder<A, B, C, Object> setViewLinkOid(@Nullable String viewLinkOid) {
            // This is the only setter in this builder annotated @Nullable, so passing null is an
            // accepted way to leave view_link_oid empty.
            this.viewLinkOid = viewLinkOid;

            return (CreatedViewLinkBuilder<A, B, C, Object>) this;
        }

        /**
         * Sets viewerIdentificationState.
         * @param viewerIdentificationState viewer_identification_state.
         * @return this builder for chaining
         */
        @NonNull
        public CreatedViewLinkBuilder<A, B, Object, D> setViewerIdentificationState(@NonNull BodyViewerIdentificationState viewerIdentificationState) {
            this.viewerIdentificationState = viewerIdentificationState;

            return (CreatedViewLinkBuilder<A, B, Object, D>) this;
        }
    }
}
