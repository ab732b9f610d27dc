/*
 * Defines an immutable dashboard-open analytics event and turns it into two Gson JSON objects. A
 * caller gets a Builder from newBuilder, may set the product type, and calls the package-private
 * build. The private constructor then copies every value out of the builder. Apart from the
 * product type, those values come from constant getters or from the clock. getEventProperties
 * emits the event name and product type, and getCommonProperties emits the type, event type,
 * source, client time and schema id.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class OpenDashboard extends AnalyticsEvent2 {

    private final String type;
    private final String eventType;
    private final String eventSource;
    /**
     * Epoch milliseconds, read once when build runs the constructor, so the time of newBuilder or
     * of the setter calls plays no part.
     */
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    private final BodyProductType productType;


    public static Builder<Object> newBuilder() {
        return new Builder<>();
    }

    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();

        eventProperties.addProperty("event_name", this.eventName);
        {
            final BodyProductType value = this.productType;
            // An enum without a toString override renders as its constant name, so NEXT becomes
            // "NEXT". A null product type becomes JSON null through Gson's addProperty, and the
            // "product_type" key is still written.
            eventProperties.addProperty("product_type", value != null ? value.toString() : null);
        }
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
     * Each getter on the builder is called once here. The clock is therefore read exactly once per
     * event, and a later build on the same builder gives a new timestamp.
     */
    private OpenDashboard(Builder<Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();

        this.productType = builder.getProductType();
    }

    public enum BodyProductType {
        CLASSIC,
        NEXT,
        VIDEO,
        DESIGN,
    }

    // Type parameters mark which setters have been called.
    public static class Builder<A> extends BaseBuilder {

        private BodyProductType productType;

        private String getEventName() {
            return "OpenDashboardMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getType() {
            return "Analytics";
        }

        private String getEventType() {
            return "OpenDashboard";
        }

        private Long getClientTime() {
            // getTimeInMillis returns milliseconds since the epoch, and that value is the same
            // whatever zone the Calendar uses.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private BodyProductType getProductType() {
            return productType;
        }

        private Long getSchemaId() {
            return 20836l;
        }

        OpenDashboard build() {
            // The cast is unchecked and its type arguments are erased, so it cannot fail at run
            // time.
            return new OpenDashboard((Builder<Object>) this);
        }

        private Builder() {
            super();
        }

        @NonNull
        public Builder<Object> setProductType(@Nullable final BodyProductType productType) {
            this.productType = productType;
            // Returns the same instance, so chained calls all change one builder. Calling the
            // setter twice keeps the last value.
            return (Builder<Object>) this;
        }
    }

}
