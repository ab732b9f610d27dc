/*
 * A three-parameter Builder collects the caller values, and build passes it to the private
 * constructor. The constructor copies those values along with the constant getters' results and
 * one clock reading. getEventProperties writes the source as its enum name and the step index as a
 * JSON number. Any value left unset is written as JSON null.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Analytics event for opening presenter notes. Source, soltenor oid and step index come from the
 * caller. Everything else is fixed, apart from the construction-time timestamp.
 */
public final class OpenPresenterNotes extends AnalyticsEvent2 {

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    private final BodyOpenPresenterNotesSource presenterNotesSource;
    private final String soltenorOid;
    /**
     * Boxed, so it may be null if setStepIndex was never called. Gson then writes JSON null rather
     * than a number.
     */
    private final Integer stepIndex;


    public static Builder<Object, Object, Object> newBuilder() {
        return new Builder<>();
    }

    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();

        eventProperties.addProperty("event_name", this.eventName);
        {
            final BodyOpenPresenterNotesSource value = this.presenterNotesSource;
            // The output key "open_presenter_notes_source" differs from the field name. For
            // example, DETAILED_VIEW is written as "DETAILED_VIEW".
            eventProperties.addProperty("open_presenter_notes_source", value != null ? value.toString() : null);
        }
        eventProperties.addProperty("soltenor_oid", this.soltenorOid);
        // A non-null Integer is written as a JSON number, so 3 becomes 3 rather than "3".
        eventProperties.addProperty("step_index", this.stepIndex);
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

    private OpenPresenterNotes(Builder<Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();

        // Copied after the constant fields. The order has no effect, because each getter only
        // returns stored state or a constant.
        this.presenterNotesSource = builder.getPresenterNotesSource();
        this.soltenorOid = builder.getSoltenorOid();
        this.stepIndex = builder.getStepIndex();
    }

    /**
     * Serialized by constant name, so renaming a constant changes the emitted value.
     */
    public enum BodyOpenPresenterNotesSource {
        MOBILE_CLICKER,
        DETAILED_VIEW,
        OTHER,
    }

    // Type parameters mark which setters have been called.
    public static class Builder<A, B, C> extends BaseBuilder {

        private BodyOpenPresenterNotesSource presenterNotesSource;
private String soltenorOid;
private Integer stepIndex;

        private String getEventName() {
            return "OpenPresenterNotesMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "OpenPresenterNotes";
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private BodyOpenPresenterNotesSource getPresenterNotesSource() {
            return presenterNotesSource;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private Long getSchemaId() {
            return 27011l;
        }

        private Integer getStepIndex() {
            return stepIndex;
        }

        OpenPresenterNotes build() {
            return new OpenPresenterNotes((Builder<Object, Object, Object>) this);
        }

        private Builder() {
            super();
        }

        @NonNull
        public Builder<Object, B, C> setPresenterNotesSource(@Nullable final BodyOpenPresenterNotesSource presenterNotesSource) {
            this.presenterNotesSource = presenterNotesSource;
            return (Builder<Object, B, C>) this;
        }
@NonNull
public Builder<A, Object, C> setSoltenorOid(@NonNull final String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (Builder<A, Object, C>) this;
        }
@NonNull
public Builder<A, B, Object> setStepIndex(@NonNull final Integer stepIndex) {
            this.stepIndex = stepIndex;
            return (Builder<A, B, Object>) this;
        }
    }

}
