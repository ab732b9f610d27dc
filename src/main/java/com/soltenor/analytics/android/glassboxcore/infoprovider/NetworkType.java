/*
 * Connection categories, from no connection through mobile generations to Wi-Fi.
 */
package com.soltenor.analytics.android.glassboxcore.infoprovider;

public enum NetworkType {
    DISCONNECTED,
    UNKNOWN,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    WIFI
}
