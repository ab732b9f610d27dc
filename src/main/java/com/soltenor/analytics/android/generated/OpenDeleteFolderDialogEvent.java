/*
 * Builds an analytics event for opening the delete-folder dialog, identified by a folder UID, and
 * renders it as two Gson objects. The builder from builder() holds the UID, and build(), which
 * only package code can call, passes it to the private constructor. That constructor copies the
 * UID, the constant name, type, source and schema ID, and the current time into final fields.
 * getEventProperties() gives event_name and folder_uid, and getCommonProperties() gives the five
 * shared keys, each in a new JsonObject.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Open Delete Folder Dialog event
 */
public final class OpenDeleteFolderDialogEvent extends AnalyticsEvent2 {
    /**
     * A only changes the declared return type of setFolderUid; the casts are unchecked and erased,
     * so nothing is checked at run time.
     */
    public static class OpenDeleteFolderDialogEventBuilder<A> extends BaseBuilder {
        private String folderUid;

        private OpenDeleteFolderDialogEventBuilder() {
        }

        @NonNull
        public OpenDeleteFolderDialogEventBuilder<Object> setFolderUid(@NonNull String folderUid) {
            this.folderUid = folderUid;
            return (OpenDeleteFolderDialogEventBuilder<Object>) this;
        }

        private String getFolderUid() {
            return folderUid;
        }

        private String getEventName() {
            return "OpenDeleteFolderDialogMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "OpenDeleteFolderDialog";
        }

        private Long getSchemaId() {
            return 14331L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Called from the constructor, so every build() records the time of that call in epoch
         * milliseconds.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        OpenDeleteFolderDialogEvent build() {
            return new OpenDeleteFolderDialogEvent((OpenDeleteFolderDialogEventBuilder<Object>) this);
        }
    }

    public static OpenDeleteFolderDialogEventBuilder<Object> builder() {
        return new OpenDeleteFolderDialogEventBuilder<Object>();
    }

    private OpenDeleteFolderDialogEvent(OpenDeleteFolderDialogEventBuilder<Object> builder) {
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
        // A UID never set is written as JSON null by Gson, so folder_uid is always present.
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
