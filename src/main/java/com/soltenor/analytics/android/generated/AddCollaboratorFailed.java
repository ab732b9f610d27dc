/*
 * Builds an immutable analytics event for a failed add-collaborator attempt and serializes it as
 * two Gson objects: a fixed envelope and a body. A Builder from builder() gathers the error reason
 * and soltenor_oid through setters that return the same instance. The package-private build() then
 * runs the private constructor, which copies those values and the builder's constants into final
 * fields. client_time is sampled during that constructor call.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One failed add-collaborator attempt; the error reason and soltenor_oid are its only body fields.
 */
public final class AddCollaboratorFailed extends AnalyticsEvent2{
    /**
     * Emitted under the key soltenor_oid.
     */
    private final String prezioid;
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    private final BodyAddCollaboratorErrorMessage addCollaboratorErrorMessage;

    /**
     * Both body fields start null; nothing in build() checks that the setters were called.
     */
    public static Builder<Object, Object> builder() {
        return new Builder<>();
    }

    @Override
    com.google.gson.JsonElement getEventProperties() {
        com.google.gson.JsonObject eventProperties = new com.google.gson.JsonObject();
        eventProperties.addProperty("event_name", eventName);
        // Writes the constant's name, for example INVALID_EMAIL_ADDRESS, or JSON null when no
        // reason was set.
        eventProperties.addProperty("add_collaborator_error_message", (addCollaboratorErrorMessage != null) ? addCollaboratorErrorMessage.toString() : null);
        eventProperties.addProperty("soltenor_oid", prezioid);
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

    private AddCollaboratorFailed(Builder<Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        // Reads the current time here, so the event records when build() ran rather than when the
        // failure reason was set.
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.addCollaboratorErrorMessage = builder.getAddCollaboratorErrorMessage();
        this.prezioid = builder.getPrezioid();
    }

    /**
     * The type parameters are rewritten by unchecked casts in the setters and carry no runtime
     * state.
     */
    public static class Builder<A , B> extends AnalyticsEvent2.BaseBuilder {

        private BodyAddCollaboratorErrorMessage addCollaboratorErrorMessage;
        private String prezioid;

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "AddCollaboratorFailed";
        }

        private String getEventSource() {
            return "Android";
        }

        private Long getClientTime() {
            // Returns epoch milliseconds; the UTC zone has no effect on that number.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private Long getSchemaId() {
            return 17272L;
        }

        private String getEventName() {
            return "AddCollaboratorFailedMobileAndroid";
        }

        private BodyAddCollaboratorErrorMessage getAddCollaboratorErrorMessage() {
            return  addCollaboratorErrorMessage;
        }

        private String getPrezioid() {
            return prezioid;
        }


        private Builder() {
        }

        @NonNull
        public Builder<Object, B> setAddCollaboratorErrorMessage(@NonNull BodyAddCollaboratorErrorMessage addCollaboratorErrorMessage) {
            this.addCollaboratorErrorMessage = addCollaboratorErrorMessage;
            return (Builder<Object, B>) this;
        }

        @NonNull
        public Builder<A, Object> setPrezioid(@NonNull String prezioid) {
            this.prezioid = prezioid;
            return (Builder<A, Object>) this;
        }


        AddCollaboratorFailed build() {
            return new AddCollaboratorFailed((Builder<Object, Object>) this);
        }
    }

    /**
     * Each constant reaches the body through toString, so renaming one changes the value sent.
     */
    public enum BodyAddCollaboratorErrorMessage {
        NETWORK_ERROR, CANNOT_ADD_YOURSELF, ALREADY_A_COLLABORATOR, NEW_ROLE_NOT_SUPPORTED_BY_LICENSE, NOT_SOLTENOR_USER, INVALID_EMAIL_ADDRESS;}
}
