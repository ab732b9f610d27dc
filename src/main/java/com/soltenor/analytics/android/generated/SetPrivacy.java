/*
 * Defines an immutable privacy-change analytics event. A seven-parameter Builder gathers the
 * document oid and type, privacy level, link access, and three boolean flags. The package-private
 * build calls the private constructor, which copies those values with the constant getters'
 * results and one clock reading. getEventProperties writes the enums by name and the booleans as
 * JSON booleans. Every value that was not set comes out as JSON null.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class SetPrivacy extends AnalyticsEvent2 {

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    private final String documentOid;
    private final BodyDocumentType documentType;
    private final BodyPrivacyLevel privacyLevel;
    private final BodyPrivacyLinkAccess privacyLinkAccess;
    /**
     * Boxed Booleans allow three states. true and false become JSON booleans, and null becomes
     * JSON null when the setter was skipped or given null.
     */
    private final Boolean privacyPublic;
    private final Boolean privacyReusable;
    private final Boolean wasSetPrivacyRetried;


    /**
     * Seven type arguments, one per setter, all starting as Object.
     */
    public static Builder<Object, Object, Object, Object, Object, Object, Object> newBuilder() {
        return new Builder<>();
    }

    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();

        eventProperties.addProperty("event_name", this.eventName);
        // A null oid is written as JSON null, and the key is still present.
        eventProperties.addProperty("document_oid", this.documentOid);
        {
            final BodyDocumentType value = this.documentType;
            eventProperties.addProperty("document_type", value != null ? value.toString() : null);
        }
        {
            final BodyPrivacyLevel value = this.privacyLevel;
            // For example, PRIVATE is written as "PRIVATE", and a null level is written as JSON
            // null.
            eventProperties.addProperty("privacy_level", value != null ? value.toString() : null);
        }
        {
            final BodyPrivacyLinkAccess value = this.privacyLinkAccess;
            // Written by constant name, so COLLABORATOR_ONLY becomes "COLLABORATOR_ONLY".
            eventProperties.addProperty("privacy_link_access", value != null ? value.toString() : null);
        }
        // A Boolean goes through Gson's Boolean overload, so TRUE is written as true rather than
        // "true".
        eventProperties.addProperty("privacy_public", this.privacyPublic);
        eventProperties.addProperty("privacy_reusable", this.privacyReusable);
        eventProperties.addProperty("was_set_privacy_retried", this.wasSetPrivacyRetried);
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
     * The constructor, not the order of the builder's getters, sets the order in which the fields
     * are read. Only getClientTime depends on when it is called.
     */
    private SetPrivacy(Builder<Object, Object, Object, Object, Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();

        this.documentOid = builder.getDocumentOid();
        this.documentType = builder.getDocumentType();
        this.privacyLevel = builder.getPrivacyLevel();
        this.privacyLinkAccess = builder.getPrivacyLinkAccess();
        this.privacyPublic = builder.getPrivacyPublic();
        this.privacyReusable = builder.getPrivacyReusable();
        this.wasSetPrivacyRetried = builder.getWasSetPrivacyRetried();
    }

    /**
     * The names of these constants are the emitted values.
     */
    public enum BodyPrivacyLinkAccess {
        ACCESSIBLE_WITH_LINK,
        COLLABORATOR_ONLY,
    }

    public enum BodyPrivacyLevel {
        PUBLIC,
        PRIVATE,
    }

    /**
     * A separate nested type, distinct from OpenPrivacyDialog's and UpdateCollaborator's enums of
     * the same name.
     */
    public enum BodyDocumentType {
        PRESENTATION,
        PUBLISH,
        CLASSIC,
        VIDEO,
    }

    // Type parameters mark which setters have been called.
    public static class Builder<A, B, C, D, E, F, G> extends BaseBuilder {

        private String documentOid;
private BodyDocumentType documentType;
private BodyPrivacyLevel privacyLevel;
private BodyPrivacyLinkAccess privacyLinkAccess;
private Boolean privacyPublic;
private Boolean privacyReusable;
private Boolean wasSetPrivacyRetried;

        private String getType() {
            return "Analytics";
        }

        private String getEventName() {
            return "SetPrivacyMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "SetPrivacy";
        }

        private Long getSchemaId() {
            return 23773l;
        }

        private Boolean getWasSetPrivacyRetried() {
            return wasSetPrivacyRetried;
        }

        /**
         * Epoch milliseconds, read once when build calls the constructor.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private String getDocumentOid() {
            return documentOid;
        }

        private BodyDocumentType getDocumentType() {
            return documentType;
        }

        private BodyPrivacyLevel getPrivacyLevel() {
            return privacyLevel;
        }

        private BodyPrivacyLinkAccess getPrivacyLinkAccess() {
            return privacyLinkAccess;
        }

        private Boolean getPrivacyPublic() {
            return privacyPublic;
        }

        private Boolean getPrivacyReusable() {
            return privacyReusable;
        }

        SetPrivacy build() {
            // The unchecked cast is erased, so it succeeds for any combination of setters.
            return new SetPrivacy((Builder<Object, Object, Object, Object, Object, Object, Object>) this);
        }

        private Builder() {
            super();
        }

        @NonNull
        public Builder<Object, B, C, D, E, F, G> setDocumentOid(@Nullable final String documentOid) {
            this.documentOid = documentOid;
            return (Builder<Object, B, C, D, E, F, G>) this;
        }
@NonNull
public Builder<A, Object, C, D, E, F, G> setDocumentType(@Nullable final BodyDocumentType documentType) {
            this.documentType = documentType;
            return (Builder<A, Object, C, D, E, F, G>) this;
        }
@NonNull
public Builder<A, B, Object, D, E, F, G> setPrivacyLevel(@Nullable final BodyPrivacyLevel privacyLevel) {
            this.privacyLevel = privacyLevel;
            return (Builder<A, B, Object, D, E, F, G>) this;
        }
@NonNull
public Builder<A, B, C, Object, E, F, G> setPrivacyLinkAccess(@Nullable final BodyPrivacyLinkAccess privacyLinkAccess) {
            this.privacyLinkAccess = privacyLinkAccess;
            return (Builder<A, B, C, Object, E, F, G>) this;
        }
@NonNull
public Builder<A, B, C, D, Object, F, G> setPrivacyPublic(@Nullable final Boolean privacyPublic) {
            this.privacyPublic = privacyPublic;
            return (Builder<A, B, C, D, Object, F, G>) this;
        }
@NonNull
public Builder<A, B, C, D, E, Object, G> setPrivacyReusable(@Nullable final Boolean privacyReusable) {
            this.privacyReusable = privacyReusable;
            return (Builder<A, B, C, D, E, Object, G>) this;
        }
@NonNull
public Builder<A, B, C, D, E, F, Object> setWasSetPrivacyRetried(@Nullable final Boolean wasSetPrivacyRetried) {
            this.wasSetPrivacyRetried = wasSetPrivacyRetried;
            return (Builder<A, B, C, D, E, F, Object>) this;
        }
    }

}
