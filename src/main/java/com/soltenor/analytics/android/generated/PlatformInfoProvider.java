/*
 * Declares the device and app details a concrete provider must supply through ten abstract
 * getters. toAnalyticsJson gathers those values, plus the package-level type string, into one Gson
 * object with snake_case keys.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class PlatformInfoProvider {

    public enum PlatformNetworkStatus {
        ONLINE,
        OFFLINE,
    }

    public abstract String getAppLanguage();

    public abstract String getAppVersion();

    public abstract String getCarrierType();

    public abstract String getDevice();

    public abstract String getDeviceId();

    public abstract PlatformNetworkStatus getNetworkStatus();

    public abstract String getOs();

    public abstract String getOsVersion();

    public abstract String getScreenOrientation();

    public abstract String getScreenSize();

    /**
     * Package-private, so only subclasses in this package can replace "Mobile".
     */
    String getType() {
        return "Mobile";
    }

    public JsonElement toAnalyticsJson() {
        JsonObject properties = new JsonObject();
        properties.addProperty("type", getType());
        properties.addProperty("app_language", getAppLanguage());
        properties.addProperty("app_version", getAppVersion());
        properties.addProperty("carrier_type", getCarrierType());
        properties.addProperty("device", getDevice());
        properties.addProperty("device_id", getDeviceId());
        // Calls toString directly on the network status, so getNetworkStatus must not return null.
        // ONLINE is written as "ONLINE".
        properties.addProperty("network_status", getNetworkStatus().toString());
        // String getters that return null become JSON null, and their keys are kept.
        properties.addProperty("os", getOs());
        properties.addProperty("os_version", getOsVersion());
        properties.addProperty("screen_orientation", getScreenOrientation());
        properties.addProperty("screen_size", getScreenSize());
        return properties;
    }

}
