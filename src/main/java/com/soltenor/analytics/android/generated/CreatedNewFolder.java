/*
 * Models one folder-creation analytics event as an immutable object filled in through a nested
 * builder. A caller starts from builder(), sets the folder uid and an optional action source, and
 * calls the package-private build(). build() runs the private constructor, which reads fixed
 * metadata and the current clock from the builder's private getters. The two overrides then turn
 * the stored fields into two Gson JsonObjects: event-specific keys and common keys. The builder's
 * type parameters only record which setters were called and do nothing at run time.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Created a new folder.
 */

@SuppressWarnings("unused")
public final class CreatedNewFolder extends AnalyticsEvent2 {
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * Nullable, because setActionSource accepts null; in that case getEventProperties writes
     * action_source as JsonNull.
     */
    private final BodyActionSource actionSource;
    private final String folderUid;

    /**
     * Returns a builder for {@link CreatedNewFolder}.
     * @return a new builder for {@link CreatedNewFolder}
     */
    public static CreatedNewFolderBuilder<Object, Object> builder() {
        return new CreatedNewFolderBuilder<>();
    }


    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();
        eventProperties.addProperty("event_name", this.eventName);
        // The null check keeps toString() from throwing on a missing value. A set value is sent as
        // its constant name, so CONTEXT_MENU becomes "CONTEXT_MENU". Gson's addProperty stores a
        // null String as JsonNull, so the key stays in the object either way.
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
        // clientTime was fixed when build() ran, so the timestamp reflects the build call, not the
        // moment these properties are produced.
        commonProperties.addProperty("client_time", this.clientTime);
        commonProperties.addProperty("schema_id", this.schemaId);
        return commonProperties;
    }

    @Override
    String getType() {
        return type;
    }

    /**
     * Only build() can call this. The builder's constant getters supply type, event type, source,
     * event name and schema id, so instances differ only in time, folder uid and action source.
     */
    private CreatedNewFolder(CreatedNewFolderBuilder<Object, Object> builder) {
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
     * This enum is nested, so it is a distinct type from same-named enums elsewhere even though
     * its constants match. Renaming a constant changes the string sent.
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

    public static class CreatedNewFolderBuilder<A, B>
            extends BaseBuilder
    {
        private String folderUid;
        private BodyActionSource actionSource;

        private CreatedNewFolderBuilder() {}

        private String getType() {
            return "Analytics";
        }

        private String getEventName() {
            return "CreatedNewFolderMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "CreatedNewFolder";
        }

        private Long getSchemaId() {
            return 26452L;
        }

        /**
         * The UTC zone does not affect the result, because getTimeInMillis returns milliseconds
         * since the epoch in any zone.
         */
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
        public CreatedNewFolderBuilder<Object, B> setActionSource(@Nullable BodyActionSource actionSource) {
            this.actionSource = actionSource;

            // An unchecked cast of the same object that marks slot A as set. builder() already
            // starts both slots as Object, so the visible type does not change in practice.
            return (CreatedNewFolderBuilder<Object, B>) this;
        }

        /**
         * Builds a {@link CreatedNewFolder} object.
         * @return a new {@link CreatedNewFolder} object.
         */
        CreatedNewFolder build() {
            // Nothing is validated here. If setFolderUid was never called, folder_uid is null
            // despite the @NonNull annotation. Two build() calls on one builder give two events
            // with separate timestamps.
            return new CreatedNewFolder((CreatedNewFolderBuilder<Object, Object>) this);
        }

        /**
         * Sets folderUid.
         * @param folderUid folder_uid.
         * @return this builder for chaining
         */
        @NonNull
        public CreatedNewFolderBuilder<A, Object> setFolderUid(@NonNull String folderUid) {
            this.folderUid = folderUid;

            return (CreatedNewFolderBuilder<A, Object>) this;
        }
    }
}
