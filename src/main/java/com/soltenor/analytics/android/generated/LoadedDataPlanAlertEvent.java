/*
 * Builds an analytics event for a loaded data plan alert, carrying a presentation oid and a size,
 * and renders it as two Gson objects. The builder from builder() holds the two optional values;
 * build(), reachable only inside the package, passes it to the private constructor. That
 * constructor copies both values along with the fixed name, type, source and schema ID and the
 * current client time. getEventProperties() emits event_name, soltenor_oid and soltenor_size, and
 * getCommonProperties() emits type, event_type, event_source, client_time and schema_id, each time
 * into a new JsonObject.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event: Loaded Data Plan alert event
 */
public final class LoadedDataPlanAlertEvent extends AnalyticsEvent2 {
    /**
     * A and B follow the oid and size setters in the declared type only: each setter swaps its own
     * parameter for Object and keeps the other, and with erasure the casts do nothing at run time.
     */
    public static class LoadedDataPlanAlertEventBuilder<A, B> extends BaseBuilder {
        private String soltenorOid;
        private Integer soltenorSize;

        private LoadedDataPlanAlertEventBuilder() {
        }

        @NonNull
        public LoadedDataPlanAlertEventBuilder<Object, B> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;
            return (LoadedDataPlanAlertEventBuilder<Object, B>) this;
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        @NonNull
        public LoadedDataPlanAlertEventBuilder<A, Object> setSoltenorSize(@NonNull Integer soltenorSize) {
            this.soltenorSize = soltenorSize;
            return (LoadedDataPlanAlertEventBuilder<A, Object>) this;
        }

        private Integer getSoltenorSize() {
            return soltenorSize;
        }

        private String getEventName() {
            return "LoadedDataPlanAlertMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "LoadedDataPlanAlert";
        }

        private Long getSchemaId() {
            return 14234L;
        }

        private String getType() {
            return "Analytics";
        }

        /**
         * Called from the constructor, so each build() stamps its own time in epoch milliseconds,
         * a number the UTC zone does not alter.
         */
        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        LoadedDataPlanAlertEvent build() {
            return new LoadedDataPlanAlertEvent((LoadedDataPlanAlertEventBuilder<Object, Object>) this);
        }
    }

    public static LoadedDataPlanAlertEventBuilder<Object, Object> builder() {
        return new LoadedDataPlanAlertEventBuilder<Object, Object>();
    }

    private LoadedDataPlanAlertEvent(LoadedDataPlanAlertEventBuilder<Object, Object> builder) {
        type = builder.getType();
        eventType = builder.getEventType();
        eventSource = builder.getEventSource();
        clientTime = builder.getClientTime();
        schemaId = builder.getSchemaId();
        eventName = builder.getEventName();
        soltenorOid = builder.getSoltenorOid();
        soltenorSize = builder.getSoltenorSize();
    }

    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * Unique presentation id
     */
    private final String soltenorOid;
    /**
     * The size of the presentation.
     */
    private final Integer soltenorSize;

    @Override
    JsonElement getEventProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("event_name", eventName);
        // Gson writes a null value as JSON null, so soltenor_oid and soltenor_size are present
        // even when a setter was never called; a size of 1200 is written as the number 1200.
        properties.addProperty("soltenor_oid", soltenorOid);
        properties.addProperty("soltenor_size", soltenorSize);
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
