/*
 * Holds a three-slot user-agent format string and its fallback values; the private constructor
 * blocks instantiation.
 */
package com.soltenor.android.application;

public class Settings {

    public static final String HTTP_USER_AGENT = "Soltenor/%s Android/%s %s";
    public static final String DEFAULT_VERSION = "0.0";
    public static final String DEFAULT_HTTP_USER_AGENT = "Soltenor/0.0 Android/Unknown";

    private Settings() {
    }
}
