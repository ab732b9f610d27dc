/*
 * Collects caller values in a three-parameter Builder, and the package-private build hands that
 * builder to the private constructor. The constructor copies the caller values, the constant
 * getters' results and one clock reading. Both enum fields are written by name, and the oid is
 * written as a string. Any of the three values left unset appears as JSON null.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Analytics event for opening the privacy dialog. Document type, soltenor oid and dialog source come
 * from the caller. The remaining fields are constants plus the construction-time timestamp.
 */
public final class OpenPrivacyDialog extends AnalyticsEvent2 {

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * This BodyDocumentType is a nested type of its own. It is not interchangeable with the
     * same-named enums in SetPrivacy or UpdateCollaborator, even though the constants match.
     */
    private final BodyDocumentType documentType;
    private final String soltenorOid;
    private final BodyShareDialogSource shareDialogSource;


    public static Builder<Object, Object, Object> newBuilder() {
        return new Builder<>();
    }

    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();

        eventProperties.addProperty("event_name", this.eventName);
        {
            final BodyDocumentType value = this.documentType;
            // A null document type is written as JSON null. Otherwise the constant name is
            // written, for example PUBLISH becomes "PUBLISH".
            eventProperties.addProperty("document_type", value != null ? value.toString() : null);
        }
        eventProperties.addProperty("soltenor_oid", this.soltenorOid);
        {
            final BodyShareDialogSource value = this.shareDialogSource;
            // The key is "share_dialog_source", and a value such as VIDEOADMIN is written as
            // "VIDEOADMIN".
            eventProperties.addProperty("share_dialog_source", value != null ? value.toString() : null);
        }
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
     * Runs when build is called, so client time records the build moment.
     */
    private OpenPrivacyDialog(Builder<Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();

        this.documentType = builder.getDocumentType();
        this.soltenorOid = builder.getSoltenorOid();
        this.shareDialogSource = builder.getShareDialogSource();
    }

    /**
     * The output uses the constant names, so renaming a constant changes the analytics values.
     */
    public enum BodyShareDialogSource {
        DASHBOARD,
        VIDEOADMIN,
        SETTINGS,
    }

    public enum BodyDocumentType {
        PRESENTATION,
        PUBLISH,
        CLASSIC,
        VIDEO,
    }

    // Type parameters mark which setters have been called.
    public static class Builder<A, B, C> extends BaseBuilder {

        /**
         * Builder state starts as null, and each setter overwrites only its own field.
         */
        private BodyDocumentType documentType;
private String soltenorOid;
private BodyShareDialogSource shareDialogSource;

        private String getEventName() {
            return "OpenPrivacyDialogMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "OpenPrivacyDialog";
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private BodyDocumentType getDocumentType() {
            return documentType;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private Long getSchemaId() {
            return 24031l;
        }

        private BodyShareDialogSource getShareDialogSource() {
            return shareDialogSource;
        }

        OpenPrivacyDialog build() {
            // The unchecked cast is erased at run time, so the builder's type arguments do not
            // affect it.
            return new OpenPrivacyDialog((Builder<Object, Object, Object>) this);
        }

        private Builder() {
            super();
        }

        @NonNull
        public Builder<Object, B, C> setDocumentType(@Nullable final BodyDocumentType documentType) {
            this.documentType = documentType;
            return (Builder<Object, B, C>) this;
        }
@NonNull
public Builder<A, Object, C> setSoltenorOid(@NonNull final String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (Builder<A, Object, C>) this;
        }
@NonNull
public Builder<A, B, Object> setShareDialogSource(@Nullable final BodyShareDialogSource shareDialogSource) {
            this.shareDialogSource = shareDialogSource;
            return (Builder<A, B, Object>) this;
        }
    }

}
