/*
 * Records an analytics event for the set-privacy retry dialog, carrying an object id and an error
 * kind. A nested builder collects both values. build() calls the private constructor, which also
 * takes constant metadata and the current UTC time. The two overrides split the data into event
 * properties and common properties as Gson JsonObjects.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Loaded set privacy retry.
 */

@SuppressWarnings("unused")
public final class LoadedSetPrivacyRetryDialog extends AnalyticsEvent2 {
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    private final String soltenorOid;
    /**
     * The field is named privacyError, but getEventProperties writes it under the key
     * set_privacy_error.
     */
    private final BodySetPrivacyError privacyError;

    /**
     * Returns a builder for {@link LoadedSetPrivacyRetryDialog}.
     * @return a new builder for {@link LoadedSetPrivacyRetryDialog}
     */
    public static LoadedSetPrivacyRetryDialogBuilder<Object, Object> builder() {
        return new LoadedSetPrivacyRetryDialogBuilder<>();
    }


    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();
        eventProperties.addProperty("event_name", this.eventName);
        eventProperties.addProperty("soltenor_oid", this.soltenorOid);
        // The enum's constant name is the value sent. For example, NETWORK_ERROR becomes
        // "NETWORK_ERROR", and a missing value becomes JsonNull.
        eventProperties.addProperty("set_privacy_error", this.privacyError != null ? this.privacyError.toString() : null);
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
        return type;
    }

    /**
     * Each builder value is read exactly once here, so the event stays fixed even if the builder
     * is changed afterwards.
     */
    private LoadedSetPrivacyRetryDialog(LoadedSetPrivacyRetryDialogBuilder<Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.soltenorOid = builder.getSoltenorOid();
        this.privacyError = builder.getPrivacyError();
    }

    /**
     * The constant names are sent exactly as spelled, so any rename changes the string that
     * receivers see.
     */
    public enum BodySetPrivacyError {
        CANNOT_UPDATE_SOLTENOR,
        NETWORK_ERROR,
        UNKOWN_ERROR,
    }

    /**
     * Slot A tracks soltenorOid and B tracks privacyError. Each setter returns the same instance with
     * its own slot cast to Object.
     */
    public static class LoadedSetPrivacyRetryDialogBuilder<A, B>
            extends BaseBuilder
    {
        private String soltenorOid;
        /**
         * Stays null until setPrivacyError runs; build() does not check for that.
         */
        private BodySetPrivacyError privacyError;

        private LoadedSetPrivacyRetryDialogBuilder() {}

        private String getType() {
            return "Analytics";
        }

        private String getEventName() {
            return "LoadedSetPrivacyRetryDialogMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "LoadedSetPrivacyRetryDialog";
        }

        private Long getSchemaId() {
            return 14270L;
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private BodySetPrivacyError getPrivacyError() {
            return privacyError;
        }

        /**
         * Sets soltenorOid.
         * @param soltenorOid soltenor_oid.
         * @return this builder for chaining
         */
        @NonNull
        public LoadedSetPrivacyRetryDialogBuilder<Object, B> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;

            // Returns the same object, cast so that slot A reads Object. This is a compile-time
            // marker only.
            return (LoadedSetPrivacyRetryDialogBuilder<Object, B>) this;
        }

        /**
         * Sets privacyError.
         * @param privacyError set_privacy_error.
         * @return this builder for chaining
         */
        @NonNull
        public LoadedSetPrivacyRetryDialogBuilder<A, Object> setPrivacyError(@NonNull BodySetPrivacyError privacyError) {
            this.privacyError = privacyError;

            // Both setters are annotated @NonNull, but that is advisory only: neither setter nor
            // build() rejects null.
            return (LoadedSetPrivacyRetryDialogBuilder<A, Object>) this;
        }

        /**
         * Builds a {@link LoadedSetPrivacyRetryDialog} object.
         * @return a new {@link LoadedSetPrivacyRetryDialog} object.
         */
        LoadedSetPrivacyRetryDialog build() {
            // The cast to all-Object slots always succeeds at run time because generic types are
            // erased.
            return new LoadedSetPrivacyRetryDialog((LoadedSetPrivacyRetryDialogBuilder<Object, Object>) this);
        }
    }
}
