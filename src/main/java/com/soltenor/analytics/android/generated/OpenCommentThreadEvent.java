/*
 * Builds an analytics event for opening a comment thread, carrying a comment thread ID and a
 * presentation oid, and renders it as two Gson objects. The builder from builder() collects both
 * optional values, and build(), callable only inside the package, hands it to the private
 * constructor. That constructor copies both IDs, the constant name, type, source and schema ID,
 * and the current time into final fields. getEventProperties() writes event_name,
 * comment_thread_id and soltenor_oid, and getCommonProperties() writes the five shared keys, each
 * into a new JsonObject.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Open Comment Thread event
 */
public final class OpenCommentThreadEvent extends AnalyticsEvent2 {
    /**
     * A stands for the thread ID setter and B for the oid setter in the declared type only; each
     * setter replaces its own parameter with Object, and erasure makes the casts no-ops at run
     * time.
     */
    public static class OpenCommentThreadEventBuilder<A, B> extends BaseBuilder {
        private String commentThreadId;
        private String soltenorOid;

        private OpenCommentThreadEventBuilder() {
        }

        @NonNull
        public OpenCommentThreadEventBuilder<Object, B> setCommentThreadId(@NonNull String commentThreadId) {
            this.commentThreadId = commentThreadId;
            return (OpenCommentThreadEventBuilder<Object, B>) this;
        }

        private String getCommentThreadId() {
            return commentThreadId;
        }

        @NonNull
        public OpenCommentThreadEventBuilder<A, Object> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (OpenCommentThreadEventBuilder<A, Object>) this;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private String getEventName() {
            return "OpenCommentThreadMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "OpenCommentThread";
        }

        private Long getSchemaId() {
            return 22585L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Called from the constructor, so the time is fixed at build(), in epoch milliseconds that
         * the UTC zone does not change.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        OpenCommentThreadEvent build() {
            return new OpenCommentThreadEvent((OpenCommentThreadEventBuilder<Object, Object>) this);
        }
    }

    public static OpenCommentThreadEventBuilder<Object, Object> builder() {
        return new OpenCommentThreadEventBuilder<Object, Object>();
    }

    private OpenCommentThreadEvent(OpenCommentThreadEventBuilder<Object, Object> builder) {
        type = builder.getType();
        eventType = builder.getEventType();
        eventSource = builder.getEventSource();
        clientTime = builder.getClientTime();
        schemaId = builder.getSchemaId();
        eventName = builder.getEventName();
        commentThreadId = builder.getCommentThreadId();
        soltenorOid = builder.getSoltenorOid();
    }

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * Unique comment thread id
     */
    private final String commentThreadId;
    /**
     * The unique presentation ID (oid) that the event refers to.
     */
    private final String soltenorOid;

    @Override
    JsonElement getEventProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("event_name", eventName);
        // Either ID left unset is written as JSON null, since Gson stores a null value as
        // JsonNull, so both keys are always present.
        properties.addProperty("comment_thread_id", commentThreadId);
        properties.addProperty("soltenor_oid", soltenorOid);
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
