package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;

/**
 * Base class of the earlier generation of analytics events.
 */
public abstract class AnalyticsEvent {
    abstract static class Builder {
    }

    abstract JsonElement buildEventProperties();

    /**
     * Event properties which are common across the same event type
     */
    abstract JsonElement buildCommonProperties();

    abstract String getType();
}
