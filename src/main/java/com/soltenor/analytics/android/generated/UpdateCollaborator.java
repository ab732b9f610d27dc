/*
 * Gathers the caller values in a three-parameter Builder, and build passes the builder to the
 * private constructor. The constructor copies those values, the constant getters' results and a
 * single clock reading. getEventProperties writes the role and document type by constant name and
 * the oid as a string. Unset values come out as JSON null.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Analytics event for a collaborator update. Role, document type and soltenor oid come from the
 * caller. The rest is fixed, except the construction-time timestamp.
 */
public final class UpdateCollaborator extends AnalyticsEvent2 {

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * May be null if setCollaboratorRole was never called, in which case "collaborator_role" is
     * written as JSON null.
     */
    private final BodyCollaboratorRole collaboratorRole;
    private final BodyDocumentType documentType;
    private final String soltenorOid;


    public static Builder<Object, Object, Object> newBuilder() {
        return new Builder<>();
    }

    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();

        eventProperties.addProperty("event_name", this.eventName);
        {
            final BodyCollaboratorRole value = this.collaboratorRole;
            // For example, COMMENTER becomes "COMMENTER". NONE is an ordinary constant and is
            // written as "NONE", not as null.
            eventProperties.addProperty("collaborator_role", value != null ? value.toString() : null);
        }
        {
            final BodyDocumentType value = this.documentType;
            // A null document type writes JSON null under "document_type".
            eventProperties.addProperty("document_type", value != null ? value.toString() : null);
        }
        eventProperties.addProperty("soltenor_oid", this.soltenorOid);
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
     * Runs inside build, so the clock is read once per built event.
     */
    private UpdateCollaborator(Builder<Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();

        this.collaboratorRole = builder.getCollaboratorRole();
        this.documentType = builder.getDocumentType();
        this.soltenorOid = builder.getSoltenorOid();
    }

    /**
     * The constant names are the serialized values, so renaming one changes the emitted role
     * string.
     */
    public enum BodyCollaboratorRole {
        VIEWER,
        COMMENTER,
        EDITOR,
        OWNER,
        NONE,
    }

    /**
     * A nested type separate from the same-named enums in SetPrivacy and OpenPrivacyDialog.
     */
    public enum BodyDocumentType {
        PRESENTATION,
        PUBLISH,
        CLASSIC,
        VIDEO,
    }

    // Type parameters mark which setters have been called.
    public static class Builder<A, B, C> extends BaseBuilder {

        private BodyCollaboratorRole collaboratorRole;
private BodyDocumentType documentType;
private String soltenorOid;

        private String getEventName() {
            return "UpdateCollaboratorMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "UpdateCollaborator";
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private BodyCollaboratorRole getCollaboratorRole() {
            return collaboratorRole;
        }

        private BodyDocumentType getDocumentType() {
            return documentType;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        /**
         * Returns the same long literal every time, and it is emitted under "schema_id".
         */
        private Long getSchemaId() {
            return 23764l;
        }

        UpdateCollaborator build() {
            return new UpdateCollaborator((Builder<Object, Object, Object>) this);
        }

        private Builder() {
            super();
        }

        @NonNull
        public Builder<Object, B, C> setCollaboratorRole(@NonNull final BodyCollaboratorRole collaboratorRole) {
            this.collaboratorRole = collaboratorRole;
            return (Builder<Object, B, C>) this;
        }
@NonNull
public Builder<A, Object, C> setDocumentType(@Nullable final BodyDocumentType documentType) {
            this.documentType = documentType;
            return (Builder<A, Object, C>) this;
        }
@NonNull
public Builder<A, B, Object> setSoltenorOid(@NonNull final String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (Builder<A, B, Object>) this;
        }
    }

}
