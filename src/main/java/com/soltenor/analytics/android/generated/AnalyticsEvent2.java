package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;

/**
 * Base class of analytics events
 */
public abstract class AnalyticsEvent2 {
    abstract static class BaseBuilder {
    }

    /**
     * These methods are package-private, so every subclass must live in this package.
     */
    abstract JsonElement getEventProperties();

    /**
     * Event properties which are common across the same event type
     */
    abstract JsonElement getCommonProperties();

    abstract String getType();
}
