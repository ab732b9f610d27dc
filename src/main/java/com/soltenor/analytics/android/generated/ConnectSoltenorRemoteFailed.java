/*
 * Builds an immutable event for a failed remote connection and serializes it as two Gson objects:
 * an envelope of fixed keys and a body. A Builder from builder() receives soltenor_oid and the
 * error type through setters that return the same instance. The package-private build() runs the
 * private constructor, which copies those values and the builder's constants into final fields and
 * reads the clock for client_time at that moment.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Immutable event for a failed remote connection; the error type and soltenor_oid are its only body
 * fields.
 */
public final class ConnectSoltenorRemoteFailed extends AnalyticsEvent2{
    /**
     * Emitted as the constant's name under soltenor_remote_error_message_type, or as JSON null if
     * never set.
     */
    private final BodySoltenorRemoteErrorMessageType soltenorRemoteErrorMessageType;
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
     * Both body fields start null; build() checks neither.
     */
    public static Builder<Object, Object> builder() {
        return new Builder<>();
    }

    @Override
    com.google.gson.JsonElement getEventProperties() {
        com.google.gson.JsonObject eventProperties = new com.google.gson.JsonObject();
        eventProperties.addProperty("event_name", eventName);
        eventProperties.addProperty("soltenor_oid", prezioid);
        // Written last, after soltenor_oid, because Gson's JsonObject keeps insertion order.
        eventProperties.addProperty("soltenor_remote_error_message_type", (soltenorRemoteErrorMessageType != null) ? soltenorRemoteErrorMessageType.toString() : null);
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

    private ConnectSoltenorRemoteFailed(Builder<Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        // Each build() call takes a fresh timestamp.
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.prezioid = builder.getPrezioid();
        this.soltenorRemoteErrorMessageType = builder.getSoltenorRemoteErrorMessageType();
    }

    /**
     * The two type parameters are rewritten by unchecked casts in the setters and carry nothing at
     * runtime.
     */
    public static class Builder<A , B> extends AnalyticsEvent2.BaseBuilder {

        private String prezioid;
        private BodySoltenorRemoteErrorMessageType soltenorRemoteErrorMessageType;

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "ConnectSoltenorRemoteFailed";
        }

        private String getEventSource() {
            return "Android";
        }

        private Long getClientTime() {
            // Epoch milliseconds, which the UTC zone does not change.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private Long getSchemaId() {
            return 14143L;
        }

        private String getEventName() {
            return "ConnectSoltenorRemoteFailedMobileAndroid";
        }

        private String getPrezioid() {
            return prezioid;
        }

        private BodySoltenorRemoteErrorMessageType getSoltenorRemoteErrorMessageType() {
            return  soltenorRemoteErrorMessageType;
        }


        private Builder() {
        }

        @NonNull
        public Builder<Object, B> setPrezioid(@NonNull String prezioid) {
            this.prezioid = prezioid;
            return (Builder<Object, B>) this;
        }

        @NonNull
        public Builder<A, Object> setSoltenorRemoteErrorMessageType(@NonNull BodySoltenorRemoteErrorMessageType soltenorRemoteErrorMessageType) {
            this.soltenorRemoteErrorMessageType = soltenorRemoteErrorMessageType;
            return (Builder<A, Object>) this;
        }


        ConnectSoltenorRemoteFailed build() {
            return new ConnectSoltenorRemoteFailed((Builder<Object, Object>) this);
        }
    }

    public enum BodySoltenorRemoteErrorMessageType {
        /**
         * The constant names are the strings sent, so renaming one changes the data.
         */
        OLD_ON_DESKTOP, OLD_ON_MOBILE, OTHER;}
}
