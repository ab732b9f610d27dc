/*
 * Builds an analytics event for a loaded folder, identified by a folder UID, and serialises it as
 * two Gson objects. The caller sets the UID on the builder from builder() and calls build() from
 * within the package. The private constructor copies the UID, the builder's fixed strings and
 * schema ID, and the time of the call into final fields. getEventProperties() returns event_name
 * and folder_uid, and getCommonProperties() returns the five shared keys, each in a new
 * JsonObject.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Loaded Folder event
 */
public final class LoadedFolderEvent extends AnalyticsEvent2 {
    /**
     * A only changes the declared return type of setFolderUid; the casts are unchecked and erased,
     * so they have no run-time effect.
     */
    public static class LoadedFolderEventBuilder<A> extends BaseBuilder {
        private String folderUid;

        private LoadedFolderEventBuilder() {
        }

        @NonNull
        public LoadedFolderEventBuilder<Object> setFolderUid(@NonNull String folderUid) {
            this.folderUid = folderUid;
            return (LoadedFolderEventBuilder<Object>) this;
        }

        private String getFolderUid() {
            return folderUid;
        }

        private String getEventName() {
            return "LoadedFolderMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "LoadedFolder";
        }

        private Long getSchemaId() {
            return 14254L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Called from the constructor, so each build() records its own time in epoch milliseconds;
         * the UTC zone does not change that number.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        LoadedFolderEvent build() {
            return new LoadedFolderEvent((LoadedFolderEventBuilder<Object>) this);
        }
    }

    public static LoadedFolderEventBuilder<Object> builder() {
        return new LoadedFolderEventBuilder<Object>();
    }

    private LoadedFolderEvent(LoadedFolderEventBuilder<Object> builder) {
        type = builder.getType();
        eventType = builder.getEventType();
        eventSource = builder.getEventSource();
        clientTime = builder.getClientTime();
        schemaId = builder.getSchemaId();
        eventName = builder.getEventName();
        folderUid = builder.getFolderUid();
    }

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * The id of the folder
     */
    private final String folderUid;

    @Override
    JsonElement getEventProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("event_name", eventName);
        // A UID that was never set is written as JSON null, since Gson's addProperty stores null
        // as JsonNull.
        properties.addProperty("folder_uid", folderUid);
        return properties;
    }

    /**
     * Event properties which are common across the same event type
     */
    @Override
    JsonElement getCommonProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("type", type);
        properties.addProperty("event_type", eventType);
        properties.addProperty("event_source", eventSource);
        properties.addProperty("client_time", clientTime);
        properties.addProperty("schema_id", schemaId);
        return properties;
    }

    @Override
    String getType() {
        return type;
    }
}
