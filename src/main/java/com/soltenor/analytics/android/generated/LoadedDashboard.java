/*
 * Captures a dashboard-load analytics event with a single optional dashboard mode. A nested
 * builder records the mode; build() invokes the private constructor, which adds constant type,
 * source, event name and schema id, plus the current time. The two overrides render the stored
 * data into two Gson JsonObjects.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Loaded dashboard.
 */

@SuppressWarnings("unused")
public final class LoadedDashboard extends AnalyticsEvent2 {
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * Nullable; with no mode set, dashboard_mode is written as JsonNull.
     */
    private final BodyDashboardMode dashboardMode;

    /**
     * Returns a builder for {@link LoadedDashboard}.
     * @return a new builder for {@link LoadedDashboard}
     */
    public static LoadedDashboardBuilder<Object> builder() {
        return new LoadedDashboardBuilder<>();
    }


    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();
        eventProperties.addProperty("event_name", this.eventName);
        // The mode is sent as its constant name, so QUICK_START becomes "QUICK_START". The guard
        // avoids a NullPointerException when no mode was set.
        eventProperties.addProperty("dashboard_mode", this.dashboardMode != null ? this.dashboardMode.toString() : null);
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
        return type;
    }

    /**
     * The constructor is private, so build() is the only way to create an event, and it fixes
     * clientTime at that moment.
     */
    private LoadedDashboard(LoadedDashboardBuilder<Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.dashboardMode = builder.getDashboardMode();
    }

    /**
     * Only these constants can be sent as dashboard_mode; adding one adds a new possible string
     * value.
     */
    public enum BodyDashboardMode {
        PRESENTATION,
        VIDEO,
        INFOGRAPHIC,
        MIXED,
        LIBRARY,
        CLASSIC,
        QUICK_START,
        DESIGN_ANALYTICS,
        TRASHCAN,
        TEMPLATES,
    }

    public static class LoadedDashboardBuilder<A>
            extends BaseBuilder
    {
        private BodyDashboardMode dashboardMode;

        private LoadedDashboardBuilder() {}

        private String getType() {
            return "Analytics";
        }

        private String getEventName() {
            return "LoadedDashboardMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "LoadedDashboard";
        }

        private Long getSchemaId() {
            // This fixed value is returned for every event of this class and serialized as
            // schema_id.
            return 25521L;
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private BodyDashboardMode getDashboardMode() {
            return dashboardMode;
        }

        /**
         * Sets dashboardMode.
         * @param dashboardMode dashboard_mode.
         * @return this builder for chaining
         */
        @NonNull
        public LoadedDashboardBuilder<Object> setDashboardMode(@Nullable BodyDashboardMode dashboardMode) {
            this.dashboardMode = dashboardMode;

            // Returns the same builder under its own type, so the call can be chained straight
            // into build().
            return (LoadedDashboardBuilder<Object>) this;
        }

        /**
         * Builds a {@link LoadedDashboard} object.
         * @return a new {@link LoadedDashboard} object.
         */
        LoadedDashboard build() {
            // No validation takes place, and a builder can be built more than once; each call
            // yields a new event with its own timestamp.
            return new LoadedDashboard((LoadedDashboardBuilder<Object>) this);
        }
    }
}
