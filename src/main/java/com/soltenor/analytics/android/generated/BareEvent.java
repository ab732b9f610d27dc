/*
 * Builds a fixed-field analytics event from a single name instead of a dedicated builder class,
 * and stamps the client time in the constructor. It serialises to the same two Gson objects as the
 * builder-based events.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event without caller values, known only by the name it is sent under.
 */
public final class BareEvent extends AnalyticsEvent2 {
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final String eventName;

    private BareEvent(String name) {
        type = "Analytics";
        eventType = name;
        eventSource = "Android";
        clientTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        // For example, named("OpenGuide") gives event_type "OpenGuide" and event_name
        // "OpenGuideMobileAndroid", the same values OpenGuideEvent's builder sets; a null name
        // gives "nullMobileAndroid" here.
        eventName = name + "MobileAndroid";
    }

    /**
     * This is the only way to create one, as the constructor is private.
     */
    static BareEvent named(String name) {
        return new BareEvent(name);
    }

    @Override
    JsonElement getEventProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("event_name", eventName);
        return properties;
    }

    @Override
    JsonElement getCommonProperties() {
        JsonObject properties = new JsonObject();
        properties.addProperty("type", type);
        properties.addProperty("event_type", eventType);
        properties.addProperty("event_source", eventSource);
        properties.addProperty("client_time", clientTime);
        return properties;
    }

    @Override
    String getType() {
        return type;
    }
}
