/*
 * Produces an analytics event for use of the presentation filter. The only caller-supplied field
 * is an optional action source. A nested builder holds that value; build() runs the private
 * constructor, which adds constant metadata and the current time. The two overrides turn the event
 * into an event-properties JsonObject and a common-properties JsonObject for serialization.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Used filter presentations options.
 */

@SuppressWarnings("unused")
public final class FilterPresentations extends AnalyticsEvent2 {
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * This is the only field a caller can set; everything else in the event is constant or taken
     * from the clock.
     */
    private final BodyActionSource actionSource;

    /**
     * Returns a builder for {@link FilterPresentations}.
     * @return a new builder for {@link FilterPresentations}
     */
    public static FilterPresentationsBuilder<Object> builder() {
        return new FilterPresentationsBuilder<>();
    }


    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();
        eventProperties.addProperty("event_name", this.eventName);
        // The guard avoids calling toString() on null. TEMPLATE_CHOOSER is sent as
        // "TEMPLATE_CHOOSER", and an unset source as JsonNull.
        eventProperties.addProperty("action_source", this.actionSource != null ? this.actionSource.toString() : null);
        return eventProperties;
    }

    @Override
    JsonElement getCommonProperties() {
        JsonObject commonProperties = new JsonObject();
        commonProperties.addProperty("type", this.type);
        commonProperties.addProperty("event_type", this.eventType);
        commonProperties.addProperty("event_source", this.eventSource);
        // Added with the Number overload of addProperty, so the value is a JSON number of epoch
        // milliseconds.
        commonProperties.addProperty("client_time", this.clientTime);
        commonProperties.addProperty("schema_id", this.schemaId);
        return commonProperties;
    }

    @Override
    String getType() {
        return type;
    }

    /**
     * Values are captured once from the builder, so later calls to setActionSource on the same
     * builder affect only events built afterwards.
     */
    private FilterPresentations(FilterPresentationsBuilder<Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.actionSource = builder.getActionSource();
    }

    /**
     * Constant names are sent verbatim, so renaming or reordering affects the emitted strings only
     * through renaming.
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

    /**
     * The single type parameter A is set to Object both by builder() and by the setter, so it
     * never differs in the shown code.
     */
    public static class FilterPresentationsBuilder<A>
            extends BaseBuilder
    {
        private BodyActionSource actionSource;

        private FilterPresentationsBuilder() {}

        private String getType() {
            return "Analytics";
        }

        private String getEventName() {
            return "FilterPresentationsMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "FilterPresentations";
        }

        private Long getSchemaId() {
            return 26521L;
        }

        private Long getClientTime() {
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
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
        public FilterPresentationsBuilder<Object> setActionSource(@Nullable BodyActionSource actionSource) {
            this.actionSource = actionSource;

            // Returns this builder cast to its own type. Chaining continues on the same object, so
            // no copy is made.
            return (FilterPresentationsBuilder<Object>) this;
        }

        /**
         * Builds a {@link FilterPresentations} object.
         * @return a new {@link FilterPresentations} object.
         */
        FilterPresentations build() {
            // Calling build() without setActionSource is valid and gives an event with
            // action_source set to JsonNull.
            return new FilterPresentations((FilterPresentationsBuilder<Object>) this);
        }
    }
}
