package com.soltenor.analytics.android.generated.dev;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Provider for all the platform specific information for analytics events */

public abstract class PlatformInfoProvider {
  /**
   * Serialized by constant name, so WIFI becomes "carrier_type": "WIFI".
   */
  public enum PlatformCarrierType {
    CELLULAR,

    WIFI,

    BROADBAND,

  }

  public enum PlatformNetworkStatus {
    ONLINE,

    OFFLINE,

  }

  /** Gets the language of this app */
  public abstract String getAppLanguage();
  /** Gets the version of this app */
  public abstract String getAppVersion();
  /** Identifies how the device connects to the internet. */
  public abstract PlatformCarrierType getCarrierType();
  /** Name of the device this app is running on */
  public abstract String getDevice();
  /** Some kind of ID for this instance of the app */
  public abstract String getDeviceId();
  /** Online or offline */
  public abstract PlatformNetworkStatus getNetworkStatus();
  /** Name of the operating system this app is running on */
  public abstract String getOs();
  /** Gets version of the operating system this device is running */
  public abstract String getOsVersion();
  /** Portrait / landscape */
  public abstract String getScreenOrientation();
  /** Gets the dimension of this screen */
  public abstract String getScreenSize();
  /** Builds a JSON object from the provided values. */
  public JsonElement toJson() {
    final JsonObject props = new JsonObject();
    props.addProperty("type", getType());
    props.addProperty("app_language", getAppLanguage());
    props.addProperty("app_version", getAppVersion());
    // getCarrierType and getNetworkStatus must not return null, because toString is called on the
    // result. The String getters may return null, which is written as JSON null.
    props.addProperty("carrier_type", getCarrierType().toString());
    props.addProperty("device", getDevice());
    props.addProperty("device_id", getDeviceId());
    props.addProperty("network_status", getNetworkStatus().toString());
    props.addProperty("os", getOs());
    props.addProperty("os_version", getOsVersion());
    props.addProperty("screen_orientation", getScreenOrientation());
    props.addProperty("screen_size", getScreenSize());
    return props;
  }

  /**
   * Written first under "type", so every platform object carries "Mobile".
   */
  String getType() {
    return "Mobile";
  }

}
