/*
 * Builds an immutable analytics event for adding a collaborator and turns it into two Gson
 * objects. Callers get a Builder from builder(), chain the setters, which each mutate and return
 * the same instance, then call the package-private build(). The private constructor copies the
 * builder's values and fixed constants into final fields. getCommonProperties writes the same five
 * envelope keys that every event class here writes, while getEventProperties writes the body. The
 * timestamp is taken when build() runs, not when the builder is created.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

public final class AddCollaborator extends AnalyticsEvent2{
    /**
     * Written to the JSON body under the key soltenor_oid, not under its field name.
     */
    private final String prezioid;
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    private final BodyCollaboratorRole collaboratorRole;
    private final BodyDocumentType documentType;

    /**
     * Every body field starts null; a setter that is never called leaves its key present with JSON
     * null in the output.
     */
    public static Builder<Object, Object, Object> builder() {
        return new Builder<>();
    }

    @Override
    com.google.gson.JsonElement getEventProperties() {
        com.google.gson.JsonObject eventProperties = new com.google.gson.JsonObject();
        eventProperties.addProperty("event_name", eventName);
        // Gson's addProperty stores a null value as JSON null, so the key stays present; otherwise
        // the enum constant's name, such as EDITOR, is written.
        eventProperties.addProperty("collaborator_role", (collaboratorRole != null) ? collaboratorRole.toString() : null);
        eventProperties.addProperty("document_type", (documentType != null) ? documentType.toString() : null);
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

    private AddCollaborator(Builder<Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        // Each build() call reads the clock again, so two events built from one builder carry
        // different client_time values.
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.collaboratorRole = builder.getCollaboratorRole();
        this.documentType = builder.getDocumentType();
        this.prezioid = builder.getPrezioid();
    }

    /**
     * The type parameters are changed only by the unchecked casts in the setters; the runtime
     * object is always this same builder.
     */
    public static class Builder<A , B ,C > extends AnalyticsEvent2.BaseBuilder {

        private BodyCollaboratorRole collaboratorRole;
        private BodyDocumentType documentType;
        private String prezioid;

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "AddCollaborator";
        }

        private String getEventSource() {
            return "Android";
        }

        private Long getClientTime() {
            // getTimeInMillis returns milliseconds since the epoch, which does not depend on the
            // zone the Calendar is set to.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private Long getSchemaId() {
            return 23713L;
        }

        private String getEventName() {
            return "AddCollaboratorMobileAndroid";
        }

        private BodyCollaboratorRole getCollaboratorRole() {
            return collaboratorRole;
        }

        private BodyDocumentType getDocumentType() {
            return  documentType;
        }

        private String getPrezioid() {
            return prezioid;
        }


        private Builder() {
        }

        @NonNull
        public Builder<Object, B, C> setCollaboratorRole(@NonNull BodyCollaboratorRole collaboratorRole) {
            this.collaboratorRole = collaboratorRole;
            return (Builder<Object, B, C>) this;
        }

        @NonNull
        public Builder<A, Object, C> setDocumentType(@Nullable BodyDocumentType documentType) {
            this.documentType = documentType;
            return (Builder<A, Object, C>) this;
        }

        @NonNull
        public Builder<A, B, Object> setPrezioid(@NonNull String prezioid) {
            this.prezioid = prezioid;
            return (Builder<A, B, Object>) this;
        }


        AddCollaborator build() {
            return new AddCollaborator((Builder<Object, Object, Object>) this);
        }
    }

    public enum BodyCollaboratorRole {
        VIEWER, COMMENTER, EDITOR, OWNER, NONE;}

    public enum BodyDocumentType {
        PRESENTATION, PUBLISH, CLASSIC, VIDEO;}
}
