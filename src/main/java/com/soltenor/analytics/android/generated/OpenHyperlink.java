/*
 * Defines an immutable hyperlink-open analytics event. It is built through a four-parameter
 * Builder whose setters store the URL, object id, object type and oid. The package-private build
 * passes the builder to the private constructor, which copies the caller values and takes
 * constants and the current time from the builder's getters. The event's two Gson objects then
 * serialize those fields.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class OpenHyperlink extends AnalyticsEvent2 {

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * The four caller-supplied fields may be null whenever their setters were not called, because
     * builder fields start as null.
     */
    private final String hyperlinkUrl;
    private final String objectId;
    private final BodyObjectType objectType;
    private final String soltenorOid;


    /**
     * Every type argument starts as Object, so each setter call returns a builder of the same
     * type, Builder<Object, Object, Object, Object>.
     */
    public static Builder<Object, Object, Object, Object> newBuilder() {
        return new Builder<>();
    }

    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();

        eventProperties.addProperty("event_name", this.eventName);
        // Gson stores a null string as JSON null, so every key below is present even when a setter
        // was skipped.
        eventProperties.addProperty("hyperlink_url", this.hyperlinkUrl);
        eventProperties.addProperty("object_id", this.objectId);
        {
            final BodyObjectType value = this.objectType;
            // Written by constant name, for example TOPIC_ZOOM_AREA becomes "TOPIC_ZOOM_AREA".
            // Null becomes JSON null.
            eventProperties.addProperty("object_type", value != null ? value.toString() : null);
        }
        eventProperties.addProperty("soltenor_oid", this.soltenorOid);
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
     * Copies the constants first, then the caller values. The clock is read once, through
     * getClientTime.
     */
    private OpenHyperlink(Builder<Object, Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();

        this.hyperlinkUrl = builder.getHyperlinkUrl();
        this.objectId = builder.getObjectId();
        this.objectType = builder.getObjectType();
        this.soltenorOid = builder.getSoltenorOid();
    }

    /**
     * These constants are serialized only by their names, so renaming one changes the emitted
     * string.
     */
    public enum BodyObjectType {
        TOPIC,
        SUBTOPIC,
        TEXT,
        CHART,
        IMAGE,
        VIDEO,
        SHAPE,
        ARROW,
        SYMBOL,
        PDF,
        LINE,
        TEXTSNIPPET,
        URL,
        BACKGROUND,
        ANIMATION,
        ZOOMAREA,
        THUMBNAIL,
        BASELINE,
        TOPIC_ZOOM_AREA,
        PPT,
        MULTIPLE,
        BRACKETFRAME,
        MAP,
        MEDIA,
        GROUP,
        PAGE,
        PATH,
        ELEMENT,
        CONNECTOR,
        ANIMATEDIMAGE,
        FORMULA,
        OVERVIEW,
    }

    // Type parameters mark which setters have been called.
    public static class Builder<A, B, C, D> extends BaseBuilder {

        /**
         * Mutable builder state. Each field stays null until its setter runs.
         */
        private String hyperlinkUrl;
private String objectId;
private BodyObjectType objectType;
private String soltenorOid;

        private String getEventName() {
            return "OpenHyperlinkMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "OpenHyperlink";
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private String getHyperlinkUrl() {
            return hyperlinkUrl;
        }

        private String getObjectId() {
            return objectId;
        }

        private BodyObjectType getObjectType() {
            return objectType;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private Long getSchemaId() {
            return 25985l;
        }

        OpenHyperlink build() {
            // The unchecked cast is erased at run time, so it always succeeds whatever the
            // builder's type arguments are.
            return new OpenHyperlink((Builder<Object, Object, Object, Object>) this);
        }

        private Builder() {
            super();
        }

        @NonNull
        public Builder<Object, B, C, D> setHyperlinkUrl(@NonNull final String hyperlinkUrl) {
            this.hyperlinkUrl = hyperlinkUrl;
            return (Builder<Object, B, C, D>) this;
        }
@NonNull
public Builder<A, Object, C, D> setObjectId(@Nullable final String objectId) {
            this.objectId = objectId;
            return (Builder<A, Object, C, D>) this;
        }
@NonNull
public Builder<A, B, Object, D> setObjectType(@NonNull final BodyObjectType objectType) {
            this.objectType = objectType;
            return (Builder<A, B, Object, D>) this;
        }
@NonNull
public Builder<A, B, C, Object> setSoltenorOid(@NonNull final String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (Builder<A, B, C, Object>) this;
        }
    }

}
