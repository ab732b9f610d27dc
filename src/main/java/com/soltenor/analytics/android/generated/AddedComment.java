/*
 * Builds an immutable analytics event for an added comment and exposes it as two Gson objects:
 * common envelope properties and event properties. Callers chain four setters on the builder
 * returned by builder(), each storing its value and returning the same instance. They then call
 * the package-private build(), whose private constructor copies the values plus fixed constants
 * into final fields. The body holds the thread id, a yes/no mention flag, soltenor_oid and an
 * optional target user id list passed through as a plain string. client_time is taken at build
 * time.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

public final class AddedComment extends AnalyticsEvent2{

    /**
     * Serialized as soltenor_oid.
     */
    private final String prezioid;
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    private final String commentThreadId;
    private final BodyMentionedCollaborator mentionedCollaborator;
    /**
     * Held as one String and written unchanged; no splitting or list handling happens here.
     */
    private final String targetUserIdList;

    /**
     * All four body fields start null and build() validates none of them, so an unset one is
     * emitted as JSON null.
     */
    public static Builder<Object, Object, Object, Object> builder() {
        return new Builder<>();
    }

    @Override
    com.google.gson.JsonElement getEventProperties() {
        com.google.gson.JsonObject eventProperties = new com.google.gson.JsonObject();
        eventProperties.addProperty("event_name", eventName);
        eventProperties.addProperty("comment_thread_id", commentThreadId);
        // Emits YES or NO from the enum's name, or JSON null when the flag was never set.
        eventProperties.addProperty("mentioned_collaborator", (mentionedCollaborator != null) ? mentionedCollaborator.toString() : null);
        eventProperties.addProperty("soltenor_oid", prezioid);
        // Gson's JsonObject keeps insertion order, so target_user_id_list comes last in the body.
        eventProperties.addProperty("target_user_id_list", targetUserIdList);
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

    private AddedComment(Builder<Object, Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        // Sampled on each build() call, so reusing the builder yields events with later
        // timestamps.
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.commentThreadId = builder.getCommentThreadId();
        this.mentionedCollaborator = builder.getMentionedCollaborator();
        this.prezioid = builder.getPrezioid();
        this.targetUserIdList = builder.getTargetUserIdList();
    }

    /**
     * The four type parameters change only through unchecked casts in the setters; the object
     * returned is always this builder.
     */
    public static class Builder<A , B ,C ,D > extends AnalyticsEvent2.BaseBuilder {

        private String commentThreadId;
        private BodyMentionedCollaborator mentionedCollaborator;
        private String prezioid;
        private String targetUserIdList;

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "AddedComment";
        }

        private String getEventSource() {
            return "Android";
        }

        private Long getClientTime() {
            // Epoch milliseconds, which the UTC zone setting does not alter.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private Long getSchemaId() {
            return 22547L;
        }

        private String getEventName() {
            return "AddedCommentMobileAndroid";
        }

        private String getCommentThreadId() {
            return commentThreadId;
        }

        private BodyMentionedCollaborator getMentionedCollaborator() {
            return  mentionedCollaborator;
        }

        private String getPrezioid() {
            return prezioid;
        }

        private String getTargetUserIdList() {
            return targetUserIdList;
        }


        private Builder() {
        }

        @NonNull
        public Builder<Object, B, C, D> setCommentThreadId(@NonNull String commentThreadId) {
            this.commentThreadId = commentThreadId;
            return (Builder<Object, B, C, D>) this;
        }

        @NonNull
        public Builder<A, Object, C, D> setMentionedCollaborator(@NonNull BodyMentionedCollaborator mentionedCollaborator) {
            this.mentionedCollaborator = mentionedCollaborator;
            return (Builder<A, Object, C, D>) this;
        }

        @NonNull
        public Builder<A, B, Object, D> setPrezioid(@NonNull String prezioid) {
            this.prezioid = prezioid;
            return (Builder<A, B, Object, D>) this;
        }

        @NonNull
        public Builder<A, B, C, Object> setTargetUserIdList(@Nullable String targetUserIdList) {
            this.targetUserIdList = targetUserIdList;
            return (Builder<A, B, C, Object>) this;
        }


        AddedComment build() {
            return new AddedComment((Builder<Object, Object, Object, Object>) this);
        }
    }

    public enum BodyMentionedCollaborator {
        YES, NO;}
}
