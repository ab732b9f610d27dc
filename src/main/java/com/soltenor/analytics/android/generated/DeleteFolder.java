/*
 * Represents a folder-deletion analytics event as an immutable object. Fields are gathered by a
 * nested builder and fixed by the private constructor when build() runs. The builder supplies a
 * folder uid and an optional action source, plus constant metadata and a UTC-based millisecond
 * clock. The two overrides render event-specific fields and shared fields into separate Gson
 * JsonObjects, and getType() exposes the stored type.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Deleted a folder.
 */

@SuppressWarnings("unused")
public final class DeleteFolder extends AnalyticsEvent2 {
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    private final BodyActionSource actionSource;
    private final String folderUid;

    /**
     * Returns a builder for {@link DeleteFolder}.
     * @return a new builder for {@link DeleteFolder}
     */
    public static DeleteFolderBuilder<Object, Object> builder() {
        return new DeleteFolderBuilder<>();
    }


    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();
        eventProperties.addProperty("event_name", this.eventName);
        // A set value is converted to its constant name, so DASHBOARD_SIDEBAR becomes
        // "DASHBOARD_SIDEBAR". The ternary keeps a null value from causing an exception.
        eventProperties.addProperty("action_source", this.actionSource != null ? this.actionSource.toString() : null);
        eventProperties.addProperty("folder_uid", this.folderUid);
        return eventProperties;
    }

    @Override
    JsonElement getCommonProperties() {
        JsonObject commonProperties = new JsonObject();
        commonProperties.addProperty("type", this.type);
        commonProperties.addProperty("event_type", this.eventType);
        commonProperties.addProperty("event_source", this.eventSource);
        // JsonObject keeps keys in insertion order, so these five keys appear as type, event_type,
        // event_source, client_time, schema_id.
        commonProperties.addProperty("client_time", this.clientTime);
        commonProperties.addProperty("schema_id", this.schemaId);
        return commonProperties;
    }

    @Override
    String getType() {
        return type;
    }

    /**
     * The private constructor copies every value from the builder in one step. The time is read
     * here, so the event's timestamp is the moment of build().
     */
    private DeleteFolder(DeleteFolderBuilder<Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.actionSource = builder.getActionSource();
        this.folderUid = builder.getFolderUid();
    }

    /**
     * This nested enum is separate from identically listed enums in other event classes, so its
     * constants cannot be used in their place.
     */
    public enum BodyActionSource {
        WELCOME,
        DASHBOARD_TOP,
        DASHBOARD_CARD,
        VIEW_PAGE,
        LIBRARY_DASHBOARD_TOP,
        CONTEXT_MENU,
        CARD_ACTIONS,
        DASHBOARD_SIDEBAR,
        DASHBOARD_CONTENT_AREA,
        DASHBOARD_HEADER,
        UNIFIED_PROJECT_PICKER,
        DASHBOARD_LOAD,
        PRESENTATION_PICKER,
        DASHBOARD_TOP_HIGHLIGHT,
        TEMPLATE_CHOOSER,
        PRESENT_EDITOR_HAMBURGER,
    }

    public static class DeleteFolderBuilder<A, B>
            extends BaseBuilder
    {
        private String folderUid;
        private BodyActionSource actionSource;

        private DeleteFolderBuilder() {}

        private String getType() {
            return "Analytics";
        }

        private String getEventName() {
            return "DeleteFolderMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "DeleteFolder";
        }

        private Long getSchemaId() {
            // A fixed value shared by every event of this class, sent as schema_id.
            return 26492L;
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private String getFolderUid() {
            return folderUid;
        }

        private BodyActionSource getActionSource() {
            return actionSource;
        }

        /**
         * Sets actionSource.
         * @param actionSource action_source.
         * @return this builder for chaining
         */
        @NonNull
        public DeleteFolderBuilder<Object, B> setActionSource(@Nullable BodyActionSource actionSource) {
            this.actionSource = actionSource;

            // Returns the same builder instance with slot A typed as Object. The cast is unchecked
            // and has no run-time effect.
            return (DeleteFolderBuilder<Object, B>) this;
        }

        /**
         * Builds a {@link DeleteFolder} object.
         * @return a new {@link DeleteFolder} object.
         */
        DeleteFolder build() {
            // build() does not check that setFolderUid was called. A builder used without it
            // produces an event whose folder_uid is JsonNull.
            return new DeleteFolder((DeleteFolderBuilder<Object, Object>) this);
        }

        /**
         * Sets folderUid.
         * @param folderUid folder_uid.
         * @return this builder for chaining
         */
        @NonNull
        public DeleteFolderBuilder<A, Object> setFolderUid(@NonNull String folderUid) {
            this.folderUid = folderUid;

            return (DeleteFolderBuilder<A, Object>) this;
        }
    }
}
