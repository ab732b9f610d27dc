/*
 * Builds an immutable analytics event for closing the privacy dialog and serializes it into an
 * envelope object of fixed keys and a body object. Callers chain four setters on the builder from
 * builder(), each mutating and returning the same instance, then call the package-private build().
 * Its private constructor copies the values and the builder's constants into final fields. The
 * body can carry the document type, soltenor_oid, the dialog source and a retry flag; client_time
 * is sampled when build() runs.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

public final class ClosePrivacyDialog extends AnalyticsEvent2{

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
    private final BodyDocumentType documentType;
    /**
     * A boxed Boolean, so null is a third state besides true and false; a null value is written as
     * JSON null.
     */
    private final Boolean wasSetPrivacyRetried;
    private final BodyShareDialogSource shareDialogSource;

    /**
     * All body fields start null, and build() performs no checks.
     */
    public static Builder<Object, Object, Object, Object> builder() {
        return new Builder<>();
    }

    @Override
    com.google.gson.JsonElement getEventProperties() {
        com.google.gson.JsonObject eventProperties = new com.google.gson.JsonObject();
        eventProperties.addProperty("event_name", eventName);
        // Writes the constant's name, such as VIDEO, or JSON null when unset.
        eventProperties.addProperty("document_type", (documentType != null) ? documentType.toString() : null);
        eventProperties.addProperty("soltenor_oid", prezioid);
        eventProperties.addProperty("share_dialog_source", (shareDialogSource != null) ? shareDialogSource.toString() : null);
        // Gson's addProperty(String, Boolean) stores true or false as a JSON boolean, not as a
        // string.
        eventProperties.addProperty("was_set_privacy_retried", wasSetPrivacyRetried);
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

    private ClosePrivacyDialog(Builder<Object, Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        // Read once per build() call, so reusing the builder gives later timestamps.
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.documentType = builder.getDocumentType();
        this.prezioid = builder.getPrezioid();
        this.shareDialogSource = builder.getShareDialogSource();
        this.wasSetPrivacyRetried = builder.getWasSetPrivacyRetried();
    }

    /**
     * Unchecked casts in the setters alter only the type parameters; each setter returns this same
     * builder.
     */
    public static class Builder<A , B ,C ,D > extends AnalyticsEvent2.BaseBuilder {

        private BodyDocumentType documentType;
        private String prezioid;
        private BodyShareDialogSource shareDialogSource;
        private Boolean wasSetPrivacyRetried;

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "ClosePrivacyDialog";
        }

        private String getEventSource() {
            return "Android";
        }

        private Long getClientTime() {
            // Epoch milliseconds, unchanged by the UTC zone setting.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private Long getSchemaId() {
            return 24022L;
        }

        private String getEventName() {
            return "ClosePrivacyDialogMobileAndroid";
        }

        private BodyDocumentType getDocumentType() {
            return  documentType;
        }

        private String getPrezioid() {
            return prezioid;
        }

        private BodyShareDialogSource getShareDialogSource() {
            return  shareDialogSource;
        }

        private Boolean getWasSetPrivacyRetried() {
            return wasSetPrivacyRetried;
        }


        private Builder() {
        }

        /**
         * Three of the four setters accept null, so an event may carry only soltenor_oid besides
         * event_name.
         */
        @NonNull
        public Builder<Object, B, C, D> setDocumentType(@Nullable BodyDocumentType documentType) {
            this.documentType = documentType;
            return (Builder<Object, B, C, D>) this;
        }

        @NonNull
        public Builder<A, Object, C, D> setPrezioid(@NonNull String prezioid) {
            this.prezioid = prezioid;
            return (Builder<A, Object, C, D>) this;
        }

        @NonNull
        public Builder<A, B, Object, D> setShareDialogSource(@Nullable BodyShareDialogSource shareDialogSource) {
            this.shareDialogSource = shareDialogSource;
            return (Builder<A, B, Object, D>) this;
        }

        @NonNull
        public Builder<A, B, C, Object> setWasSetPrivacyRetried(@Nullable Boolean wasSetPrivacyRetried) {
            this.wasSetPrivacyRetried = wasSetPrivacyRetried;
            return (Builder<A, B, C, Object>) this;
        }


        ClosePrivacyDialog build() {
            return new ClosePrivacyDialog((Builder<Object, Object, Object, Object>) this);
        }
    }

    /**
     * A separate type from AddCollaborator.BodyDocumentType despite having the same four
     * constants, so values from one cannot be passed to the other; only the serialized names
     * match.
     */
    public enum BodyDocumentType {
        PRESENTATION, PUBLISH, CLASSIC, VIDEO;}

    public enum BodyShareDialogSource {
        /**
         * Its constant names are the strings placed under share_dialog_source.
         */
        DASHBOARD, VIDEOADMIN, SETTINGS;}
}
